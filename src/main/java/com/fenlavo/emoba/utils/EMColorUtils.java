package com.fenlavo.emoba.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class EMColorUtils {

    /**
     * Darker by the given fraction: each of red, green and blue is multiplied by (1 - amount);
     * alpha is kept. 0.2 gives 80% of the brightness.
     */
    public static int darken(int color, float amount) {
        float keep = 1f - amount;
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep), Math.round(Color.blue(color) * keep));
    }

    /**
     * Replaces the alpha channel: alpha is a fraction, 0 fully transparent and 1 opaque.
     */
    public static int changeAlpha(int color, float alpha) {
        return (Math.round(alpha * 255) << 24) | (color & 0x00FFFFFF);
    }

    /**
     * count colors stepping linearly in each channel from start (first) to end (last). A count of
     * 1 gives only start; 0 or less gives none.
     */
    public static List<Integer> interpolateColors(int start, int end, int count) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float f = count > 1 ? (float) i / (count - 1) : 0f;
            colors.add(Color.argb(mix(Color.alpha(start), Color.alpha(end), f), mix(Color.red(start), Color.red(end), f),
                    mix(Color.green(start), Color.green(end), f), mix(Color.blue(start), Color.blue(end), f)));
        }
        return colors;
    }

    private static int mix(int from, int to, float f) {
        return Math.round(from + (to - from) * f);
    }
}
