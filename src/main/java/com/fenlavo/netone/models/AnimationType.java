/*
 * Transition styles that a fragment change can request, from None to Flip.
 */
package com.fenlavo.netone.models;

public enum AnimationType {
    None,
    SlideHorizontal,
    SlideVertical,
    Fade,
    Flip
}
