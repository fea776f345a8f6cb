package com.yh.jiran.test;

import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.test.view.UrlReceiveActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherTestScreensTest {

    /** The label screen, opened by its route, is in RouterScreenTest; this one lives in the route group "test". */
    @Test
    public void urlReceiveScreenOpensByItsRouteInItsOwnGroup() {
        AppHost.server();
        ARouter.getInstance().build("/com/URLActivity1", "test").navigation();
        UrlReceiveActivity1 screen = (UrlReceiveActivity1) AppHost.startNext();
        assertNotNull(screen.findViewById(R.id.list_info));
    }
}
