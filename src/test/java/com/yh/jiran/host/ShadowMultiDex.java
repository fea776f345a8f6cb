package com.yh.jiran.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of MultiDex: Robolectric loads every class from the class path, so there are
 * no secondary dex files to install.
 */
@Implements(className = "android.support.multidex.MultiDex")
public class ShadowMultiDex {

    @Implementation
    public static void install(Context context) {
    }
}
