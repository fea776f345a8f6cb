package com.yh.core.utils;

/**
 * Shortens counts for display.
 */
public class NumberUtil {

    /**
     * Counts under 1000 are shown as they are; larger ones in thousands with at most one decimal,
     * rounded down: 999 gives "999", 1000 gives "1k", 1250 gives "1.2k", 23000 gives "23k".
     */
    public static String parseToK(int number) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        int tenths = number / 100;
        int whole = tenths / 10;
        int decimal = tenths % 10;
        return decimal == 0 ? whole + "k" : whole + "." + decimal + "k";
    }
}
