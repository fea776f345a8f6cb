package com.yh.jiran.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.yh.core.utils.SpUtil;

/**
 * Keeps the version code of the app that last signed in.
 */
public class VersionUtils {

    private static final String VERSION_CODE = "versionCode";

    /**
     * Stores the installed app's version code under "versionCode" in the preferences.
     */
    public static void updateVersionCode(Context context) {
        try {
            int code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            SpUtil.putString(context, VERSION_CODE, String.valueOf(code));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
