package com.yh.jiran.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of Bugly: there is no crash-report service to register with here. (Its class
 * file has no stack maps, which the JVM refuses; Robolectric rewrites a shadowed class, so the
 * shadow also lets it load.)
 */
@Implements(className = "com.tencent.bugly.Bugly")
public class ShadowBugly {

    @Implementation
    public static void init(Context context, String appId, boolean debug) {
    }
}
