/*
 * Draws a shadow as a stack of 1 dp colored strips inside a LinearLayout that is inflated as a
 * child of this view. init reads the base color, the direction and the declared layout_height or
 * layout_width in dp from the XML attributes. onFinishInflate inflates the strip container and
 * calls drawColors. drawColors chooses which end is darkened or made transparent, asks
 * EMColorUtils for the declared size plus 2 colors, and adds one strip per color. setVisibility
 * redraws every time it is called, while setBaseColor only stores the new color.
 */
package com.fenlavo.emoba.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMColorUtils;
import com.fenlavo.emoba.utils.EMDrawingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  This is a class to dynamically draw a shadow gradient on any width or side of a view.
 */

public class EMShadowGradient extends LinearLayout {
    /**
     * Holds the strips. It stays null until onFinishInflate, so a view built in code never gets
     * one.
     */
    LinearLayout gradientContainer;
    private int baseColor;
    /**
     * init picks a value by its position in this list, taken from the direction attribute. Inset
     * values darken one end by 0.2, and outset values fade one end to alpha 0. Top and left change
     * the start color, and bottom and right change the end color.
     */
    public enum Direction {
        topInset, topOutset, leftInset, leftOutset, bottomInset, bottomOutset, rightInset, rightOutset;
    }
    /**
     * The declared size in dp, truncated to an int. It stays 0 when the attribute value has no
     * digit in it.
     */
    private int fixedHeight;
    private int fixedWidth;

    /**
     * Used only when init gets no attributes, or when the direction index is at or past the number
     * of values.
     */
    private Direction direction = Direction.bottomOutset;

    public EMShadowGradient(Context context) {
        super(context);
        init(null);
    }

    public EMShadowGradient(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EMShadowGradient(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.widget_shadow_gradient, this);
        gradientContainer = layout.findViewById(R.id.gradientContainer);
        drawColors();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        drawColors();
    }

    /**
     * Runs before inflation, so it only records the color, direction and sizes that drawColors
     * needs later.
     */
    private void init(AttributeSet attrs) {
        baseColor = ContextCompat.getColor(getContext(), R.color.colorDarkGray);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EMShadowGradient, 0, 0);
            this.baseColor = a.getColor(R.styleable.EMShadowGradient_baseColor, baseColor);
            // When the attribute is missing, the default index 0 selects topInset rather than the
            // field's bottomOutset.
            int directionInt = a.getInt(R.styleable.EMShadowGradient_direction, 0);
            if (Direction.values().length > directionInt) {
                direction = Direction.values()[directionInt];
            }
            String height = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
            String width = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width");
            // A dimension resource reference (raw "@" and its id) is read as the dp size it names.
            if (height.startsWith("@")) {
                // getDimension returns pixels, so dividing by density gives dp again. For example,
                // a 24dp resource at density 2 gives 48 / 2, which becomes "24.0dip".
                height = getResources().getDimension(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "layout_height", 0)) / getResources().getDisplayMetrics().density + "dip";
            }
            if (width.startsWith("@")) {
                width = getResources().getDimension(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "layout_width", 0)) / getResources().getDisplayMetrics().density + "dip";
            }
            // The string is parsed only if it holds a digit. Only the "dip" suffix is removed
            // first, so what is left must be a plain number. For example, "24.0dip" becomes 24.0
            // and then 24.
            Pattern pattern = Pattern.compile("([0-9])");
            Matcher heightMatcher = pattern.matcher(height);
            Matcher widthMatcher = pattern.matcher(width);
            if (heightMatcher.find()) {
                height = height.replace("dip", "");
                fixedHeight = (int) Double.parseDouble(height);
            }
            if (widthMatcher.find()) {
                width = width.replace("dip", "");
                fixedWidth = (int) Double.parseDouble(width);
            }
        }
    }

    public void drawColors() {
        // Top and bottom stack the strips vertically at full width. Left and right lay them out
        // side by side at full height.
        boolean isVertical = true;

        int startColor = baseColor;
        int endColor = baseColor;
        List<Integer> colors = new ArrayList<>();
        int steps;
        switch (direction){
            case topInset:
                steps = fixedHeight;
                startColor = EMColorUtils.darken(baseColor, 0.2f);
                // With fixedHeight 24 this asks for 26 colors, so 26 strips of 1 dp are drawn.
                colors = EMColorUtils.interpolateColors(startColor, endColor, steps + 2);
                break;
            case topOutset:
                steps = fixedHeight;
                startColor = EMColorUtils.changeAlpha(baseColor, 0f);
                colors = EMColorUtils.interpolateColors(startColor, endColor, steps + 2);
                break;
            case leftInset:
                steps = fixedWidth;
                // startColor still equals baseColor here, so this matches the other inset cases.
                startColor = EMColorUtils.darken(startColor, 0.2f);
                colors = EMColorUtils.interpolateColors(startColor, endColor, steps + 2);
                isVertical = false;
                break;
            case leftOutset:
                steps = fixedWidth;
                startColor = EMColorUtils.changeAlpha(baseColor, 0f);
                colors = EMColorUtils.interpolateColors(startColor, endColor, steps + 2);
                isVertical = false;
                break;
            case bottomInset:
                steps = fixedHeight;
                endColor = EMColorUtils.darken(baseColor, 0.2f);
                colors = EMColorUtils.interpolateColors(startColor, endColor, steps + 2);
                break;
            case bottomOutset:
                steps = fixedHeight;
                endColor = EMColorUtils.changeAlpha(baseColor, 0f);
                colors = EMColorUtils.interpolateColors(startColor, endColor, steps + 2);
                break;
            case rightInset:
                steps = fixedWidth;
                endColor = EMColorUtils.darken(baseColor, 0.2f);
                colors = EMColorUtils.interpolateColors(startColor, endColor, steps + 2);
                isVertical = false;
                break;
            case rightOutset:
                steps = fixedWidth;
                endColor = EMColorUtils.changeAlpha(baseColor, 0f);
                colors = EMColorUtils.interpolateColors(startColor, endColor, steps + 2);
                isVertical = false;
                break;
        }

        // Built in code, or changed before it is inflated, it has no strips to draw yet.
        if (gradientContainer == null) {
            return;
        }
        gradientContainer.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Clears the old strips first, because every setVisibility call rebuilds them and would
        // otherwise pile up duplicates.
        gradientContainer.removeAllViews();
        for (Integer color : colors) {
            gradientContainer.addView(createColorPalletView(color, isVertical));
        }
    }

    private View createColorPalletView(Integer color, boolean isVertical){
        return createColorPalletView(color, null, isVertical);
    }
    /**
     * When overrideSize is null, each strip is 1 dp thick along the gradient axis. It fills the
     * parent on the other axis.
     */
    private View createColorPalletView (Integer color, Integer overrideSize, boolean isVertical){

        View colorPallet = new View(getContext());
        int size = overrideSize != null ? overrideSize : 1;
        if(isVertical){
            colorPallet.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, EMDrawingUtils.dpToPx(getContext(), size)));
        }else{
            colorPallet.setLayoutParams(new LayoutParams(EMDrawingUtils.dpToPx(getContext(), size), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        colorPallet.setBackgroundColor(color);
        return colorPallet;
    }

    /**
     * Does not redraw. The new color shows only after the next drawColors or setVisibility call.
     */
    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }
}
