/*
 * Text formatting helpers: one shortens a string with a trailing ellipsis to fit a width derived
 * from the display, the other formats a number as US-dollar currency.
 */
package com.fenlavo.emoba.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class EMTextUtils {

    public static String ellipsize(Context context, String text) {

        if (text == null) {
            return null;
        }

        TextPaint p = new TextPaint();
        // The width limit is a third of the width from EMDrawingUtils.getDisplayMetrics, passed
        // through dpToPx; the text is measured with a default TextPaint.
        float width = EMDrawingUtils.dpToPx(context, EMDrawingUtils.getDisplayMetrics(context).getWidth()/3);
        return (String) TextUtils.ellipsize(text, p,
                width,
                TextUtils.TruncateAt.END);
    }

    public static String getDollarAmount(double amount){

        // Fixed to the US locale, so 1234.5 formats as $1,234.50 whatever the device settings.
        Locale locale = new Locale("en","US");
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(locale);

        return currencyFormatter.format(amount);
    }
}
