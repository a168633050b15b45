/*
 * Adds nothing to WebView; each constructor hands its arguments straight to the matching WebView
 * one, so the class only gives layouts and code its own type name.
 */
package com.fenlavo.netone.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView showing the server-rendered request forms and invoices of WebViewFragment.
 */
public class FormWebView extends WebView {

    public FormWebView(Context context) {
        super(context);
    }

    public FormWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
