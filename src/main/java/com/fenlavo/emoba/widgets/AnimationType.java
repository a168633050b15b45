package com.fenlavo.emoba.widgets;

/**
 * Interpolators EMAnimation can apply. None keeps the current one.
 */
public enum AnimationType {
    None, Bounce, Overshoot, Decelerate, Accelerate, Anticipate, FastOutSlowIn, Linear
}
