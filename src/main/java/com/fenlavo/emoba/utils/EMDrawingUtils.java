package com.fenlavo.emoba.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.Size;
import android.widget.ImageView;

public class EMDrawingUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The screen size in dp.
     */
    public static Size getDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(Math.round(metrics.widthPixels / metrics.density), Math.round(metrics.heightPixels / metrics.density));
    }

    /**
     * Sets the fill color of the layer with layerId in a layer-list (a drawable that is not a
     * layer-list is recolored itself). The drawable is mutated first, so other views sharing it
     * keep their color.
     */
    public static void setDrawableLayerColor(Drawable drawable, int layerId, int color) {
        Drawable layer = findLayer(drawable, layerId);
        if (layer instanceof GradientDrawable) {
            ((GradientDrawable) layer).setColor(color);
        } else if (layer instanceof ShapeDrawable) {
            ((ShapeDrawable) layer).getPaint().setColor(color);
            layer.invalidateSelf();
        } else if (layer instanceof ColorDrawable) {
            ((ColorDrawable) layer).setColor(color);
        }
    }

    /**
     * Same as for a drawable, applied to the image (or, without one, the background) of the view.
     */
    public static void setDrawableLayerColor(ImageView imageView, int layerId, int color) {
        Drawable drawable = imageView.getDrawable() != null ? imageView.getDrawable() : imageView.getBackground();
        setDrawableLayerColor(drawable, layerId, color);
    }

    /**
     * Outlines the shape layer with layerId.
     */
    public static void setDrawableLayerStroke(Drawable drawable, int layerId, int strokeWidthPx, int color) {
        Drawable layer = findLayer(drawable, layerId);
        if (layer instanceof GradientDrawable) {
            ((GradientDrawable) layer).setStroke(strokeWidthPx, color);
        }
    }

    /**
     * A background in the normal color that shows pressedColor while pressed and disabledColor
     * while disabled.
     */
    public static StateListDrawable makeSelector(Context context, int disabledColor, int normalColor, int pressedColor) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(disabledColor));
        selector.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        selector.addState(new int[]{}, new ColorDrawable(normalColor));
        return selector;
    }

    /**
     * Text colors with the same three states as makeSelector.
     */
    public static ColorStateList makeColorStateListSelector(Context context, int disabledColor, int normalColor, int pressedColor) {
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{disabledColor, pressedColor, normalColor});
    }

    private static Drawable findLayer(Drawable drawable, int layerId) {
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        return drawable instanceof LayerDrawable ? ((LayerDrawable) drawable).findDrawableByLayerId(layerId) : drawable;
    }
}
