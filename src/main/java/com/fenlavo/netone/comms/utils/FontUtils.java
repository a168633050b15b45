/*
 * Loads typefaces from the app's "fonts" asset folder and caches each one by name in a static map,
 * so each font file is read once per process. It also applies typefaces to TextViews with subpixel
 * text enabled. setupFont styles a FontTextView with NOConfig's text color and normal font family,
 * using 14 as the default text size.
 */
package com.fenlavo.netone.comms.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import com.fenlavo.netone.comms.NOConfig;
import com.fenlavo.netone.widgets.FontTextView;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    public static Typeface getTypeface(Context context, String typefaceName) {
        typefaceName = typefaceName.intern();

        Typeface typeface = FONTS.get(typefaceName);

        // With a null context nothing is loaded or cached and null is returned, so a later call
        // that has a context still loads the font.
        if (typeface == null) {
            if (context != null) {
                // A name such as "Bold" resolves to the asset "fonts/Bold.ttf".
                typeface = Typeface
                        .createFromAsset(context.getAssets(), "fonts/" + typefaceName + ".ttf");

                FONTS.put(typefaceName, typeface);
            }
        }

        return typeface;
    }

    public static void setTypeface(TextView tv, String typeface) {
        if (typeface != null) {
            // A null name leaves the view's typeface unchanged, and in the layout editor's edit
            // mode no asset is loaded.
            if (!tv.isInEditMode()) {
                setTypeface(tv, getTypeface(tv.getContext(), typeface));
            }
        }
    }

    private static void setTypeface(TextView tv, Typeface t) {
        // The OR adds subpixel text positioning while keeping every paint flag that is already
        // set.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tv.setTypeface(t);
    }

    public static void setupFont(Context context, FontTextView fontTextView) {
        setupFont(context, fontTextView, 14);
    }

    public static void setupFont(Context context, FontTextView fontTextView, float textSize) {
        fontTextView.setTextColor(NOConfig.get(context).textColor);
        fontTextView.setTypeface(NOConfig.get(context).normalFontFamily);
        fontTextView.setTextSize(textSize);
    }

}
