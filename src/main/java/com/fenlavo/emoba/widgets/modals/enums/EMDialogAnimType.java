/*
 * Names six animation choices for a dialog, from Glide to None.
 */
package com.fenlavo.emoba.widgets.modals.enums;

public enum EMDialogAnimType {
    Glide, GlideAndGrow, Grow, Bounce, Fade, None
}
