package com.fenlavo.emoba.widgets.toolbar;

/**
 * Whether the toolbar casts a shadow below it, and the shadow's color.
 */
public class TBShadowOptions {
    public boolean showShadow;
    public int shadowColor;

    public TBShadowOptions(boolean showShadow, int shadowColor) {
        this.showShadow = showShadow;
        this.shadowColor = shadowColor;
    }
}
