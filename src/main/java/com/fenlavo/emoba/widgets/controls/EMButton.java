/*
 * Subclasses AppCompatButton without adding behavior; each constructor passes its arguments
 * straight to the matching superclass constructor.
 */
package com.fenlavo.emoba.widgets.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The library's button; styled like any AppCompat button.
 */
public class EMButton extends AppCompatButton {

    public EMButton(Context context) {
        super(context);
    }

    /**
     * Android's layout inflater calls this two-argument constructor when the button appears in an
     * XML layout, so the attributes set there apply.
     */
    public EMButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
