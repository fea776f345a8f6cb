package com.yh.jiran.host;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part of ARouter's start: Robolectric makes a new application for each test while
 * ARouter, initialised once, lives on in the sandbox; a later application takes the place of the
 * first one as the context that ARouter starts activities from.
 */
@Implements(className = "com.alibaba.android.arouter.launcher.ARouter")
public class ShadowARouter {

    @Implementation
    public static void init(Application application) throws Exception {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher.ARouter");
        if (ReflectionHelpers.<Boolean>getStaticField(router, "hasInit")) {
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", application);
        } else {
            Shadow.directlyOn(router, "init", ClassParameter.from(Application.class, application));
        }
    }
}
