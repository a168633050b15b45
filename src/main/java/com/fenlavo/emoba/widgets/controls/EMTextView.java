/*
 * An AppCompat text view subclass whose three constructors only pass their arguments on to the
 * superclass, so creating it in code or inflating it from XML works as for the base class.
 */
package com.fenlavo.emoba.widgets.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The library's text view; styled like any AppCompat text view.
 */
public class EMTextView extends AppCompatTextView {

    public EMTextView(Context context) {
        super(context);
    }

    public EMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
