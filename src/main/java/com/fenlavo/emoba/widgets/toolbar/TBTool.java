/*
 * Holds the settings for one toolbar tool: its type, optional icon, label, colors, click and
 * post-render callbacks, and an enabled flag. Every convenience constructor delegates to the
 * six-argument one. Values a constructor omits are filled with a null icon, an empty label, white,
 * no click callback and enabled.
 */
package com.fenlavo.emoba.widgets.toolbar;

import android.graphics.Color;

import com.fenlavo.emoba.delegates.Callback;

public class TBTool {

    public TBOptions.ToolType type;
    public String buttonText;
    public Integer icon;
    public Integer color;
    /**
     * Fixed gray default for the disabled state; no constructor changes it.
     */
    public Integer disabledColor = Color.parseColor("#6b6c6d");
    public Callback action;
    /**
     * No constructor sets this, so it stays null unless assigned directly.
     */
    public Callback postToolRenderHandler;
    /**
     * Boxed flag; only the six-argument constructor and the five-argument one that takes enabled
     * can pass false, and all others pass true.
     */
    public Boolean enabled;

    /**
     * Constructor with all options
     */
    public TBTool(TBOptions.ToolType type, Integer icon, String buttonText, Integer buttonColor, Callback onClick, Boolean enabled) {
        this.type = type;
        this.icon = icon;
        this.buttonText = buttonText;
        this.color = buttonColor;
        this.action = onClick;
        this.enabled = enabled;
    }

    /**
     * Constructor with default white color, and enabled
     */
    public TBTool(TBOptions.ToolType type) {
        // For example, TBTool(type) yields a null icon, an empty label, white color, no action and
        // enabled true.
        this(type, null, "", Color.parseColor("#ffffff"), null, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText) {
        this(type, null, buttonText, Color.parseColor("#ffffff"), null, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Callback onClick) {
        this(type, null, buttonText, Color.parseColor("#ffffff"), onClick, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Integer buttonColor, Callback onClick) {
        this(type, null, buttonText, buttonColor, onClick, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Integer buttonColor, Callback onClick, Boolean enabled) {
        this(type, null, buttonText, buttonColor, onClick, enabled);
    }

    public TBTool(TBOptions.ToolType type, Integer buttonColor, Callback onClick) {
        this(type, null, "", buttonColor, onClick, true);
    }

    public TBTool(TBOptions.ToolType type, Callback onClick) {
        this(type, null, "", Color.parseColor("#ffffff"), onClick, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Integer buttonColor) {
        this(type, null, buttonText, buttonColor, null, true);
    }

    public TBTool(TBOptions.ToolType type, Integer icon, String buttonText, Integer buttonColor) {
        this(type, icon, buttonText, buttonColor, null, true);
    }

    public TBTool(TBOptions.ToolType type, Integer icon, Integer buttonColor, Callback onClick) {
        this(type, icon, "", buttonColor, onClick, true);
    }

    public TBTool(TBOptions.ToolType type, Integer icon, String buttonText, Integer buttonColor, Callback onClick) {
        this(type, icon, buttonText, buttonColor, onClick, true);
    }

}
