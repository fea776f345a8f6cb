package com.yh.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public class SpUtil {

    private static SharedPreferences sp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns a modifiable copy of the stored set, or null when nothing is stored under key.
     * Callers change the copy and store it back with putStringSet.
     */
    public static Set<String> getStringSet(Context context, String key) {
        Set<String> set = sp(context).getStringSet(key, null);
        return set == null ? null : new HashSet<>(set);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        sp(context).edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
    }
}
