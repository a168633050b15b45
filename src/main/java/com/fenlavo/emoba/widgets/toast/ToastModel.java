/*
 * Carries a toast's title, timeout in seconds, icon resource id and colors for
 * ToastHeader.buildToast. The shorter constructors fill in a 3-second timeout, black on white as
 * needed, and no icon.
 */
package com.fenlavo.emoba.widgets.toast;

import android.graphics.Color;

public class ToastModel {

    public String title;
    /**
     * These initial values are overwritten by every constructor, since the shorter constructors
     * pass through the five-argument one.
     */
    public Integer timeout = 3;
    public Integer imageResId = -1;
    public Integer backgroundColor = Color.BLACK;
    public Integer foregroundColor = Color.WHITE;

    public ToastModel(String title, Integer timeout, Integer backgroundColor, Integer foregroundColor, Integer imageResId) {
        this.title = title;
        this.timeout = timeout;
        this.imageResId = imageResId;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
    }

    public ToastModel(String title) {
        // A null image id reaches setImageResId, which hides the icon just as it does for -1.
        this(title, 3, Color.BLACK, Color.WHITE, null);
    }

    public ToastModel(String title, Integer backgroundColor, Integer foregroundColor) {
        this(title, 3, backgroundColor, foregroundColor, null);
    }


}
