package com.yh.jiran.host;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part of ARouter's start: Robolectric makes a new application for each test while
 * ARouter, initialised once, lives on in the sandbox; a later application takes the place of the
 * first one as the context that ARouter starts activities from, and gets a fresh event bus.
 */
@Implements(className = "com.alibaba.android.arouter.launcher.ARouter")
public class ShadowARouter {

    @Implementation
    public static void init(Application application) throws Exception {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher.ARouter");
        if (ReflectionHelpers.<Boolean>getStaticField(router, "hasInit")) {
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", application);
            // The app's event bus is static too: the earlier test's screens, still subscribed,
            // would hear this test's events (and sticky ones would reach its screens), so a later
            // application starts with a bus of its own.
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        } else {
            Shadow.directlyOn(router, "init", ClassParameter.from(Application.class, application));
        }
    }
}
