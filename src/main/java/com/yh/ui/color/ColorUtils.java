package com.yh.ui.color;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtils {

    /**
     * The colour with its alpha scaled by fraction. A fraction at or below base gives a fully
     * transparent colour, so an app bar whose factor runs from base (expanded) to 1 (collapsed)
     * is clear when expanded and turns opaque as it collapses.
     */
    public static int changeAlpha(int color, float fraction, float base) {
        if (fraction <= base) {
            fraction = 0f;
        }
        fraction = Math.min(1f, fraction);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
