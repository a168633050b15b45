package com.fenlavo.emoba.widgets.toolbar;

import android.view.View;

import com.fenlavo.emoba.delegates.Callback;

/**
 * The toolbar's title (a text or a custom view), its text color, the toolbar's background color
 * and an optional tap action.
 */
public class TBTitleOptions {
    public int textColor;
    public int backgroundColor;
    public String title;
    public View customView;
    public Callback onTitleClick;

    public TBTitleOptions(int textColor, int backgroundColor, String title) {
        this(textColor, backgroundColor, title, null);
    }

    public TBTitleOptions(int textColor, int backgroundColor, String title, Callback onTitleClick) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.onTitleClick = onTitleClick;
    }

    public TBTitleOptions(int textColor, int backgroundColor, View customView, Callback onTitleClick) {
        this(textColor, backgroundColor, (String) null, onTitleClick);
        this.customView = customView;
    }
}
