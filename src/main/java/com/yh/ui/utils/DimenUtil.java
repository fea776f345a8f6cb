/*
 * Reads the context's current display metrics and returns raw pixel sizes, with no unit
 * conversion.
 */
package com.yh.ui.utils;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class DimenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
