package com.fenlavo.emoba.widgets.toolbar;

import android.view.View;

import com.fenlavo.emoba.delegates.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * What a ToolBarController shows: the tools on each side, the title and the shadow.
 */
public class TBOptions {

    public enum ToolType {
        IconBtn, IconTextBtn, TextBtn
    }

    /**
     * Called with every icon ImageView any toolbar renders, to restyle it app-wide.
     */
    public static Callback customImageButtonHandler;

    public List<TBTool> leftOptions = new ArrayList<>();
    public List<TBTool> rightOptions = new ArrayList<>();
    public TBTitleOptions titleOptions;
    public TBShadowOptions shadowOptions;
    /**
     * A View visibility constant; anything but VISIBLE hides the toolbar.
     */
    public Integer visibility = View.VISIBLE;

    public TBOptions(Integer visibility) {
        this.visibility = visibility;
    }

    public TBOptions(List<TBTool> leftOptions, List<TBTool> rightOptions, TBTitleOptions titleOptions) {
        this(leftOptions, rightOptions, titleOptions, null);
    }

    public TBOptions(List<TBTool> leftOptions, List<TBTool> rightOptions, TBTitleOptions titleOptions, TBShadowOptions shadowOptions) {
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
        this.titleOptions = titleOptions;
        this.shadowOptions = shadowOptions;
    }
}
