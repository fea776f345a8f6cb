/*
 * Opens UserTestActivity by its class and checks that its layout root, the first child of the
 * content view, holds no children and that the screen shows no text.
 */
package com.yh.jiran.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.user.view.UserTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTestScreenTest {

    /** Opened by its class, the screen shows its layout: an empty page. */
    @Test
    public void opensOnItsEmptyLayout() {
        UserTestActivity screen = AppHost.start(UserTestActivity.class, new Intent());
        ViewGroup content = screen.findViewById(android.R.id.content);
        LinearLayout page = (LinearLayout) content.getChildAt(0);
        assertEquals(0, page.getChildCount());
        // AppHost.texts(screen) returns the texts found on the screen, so a size of 0 means no
        // text is shown.
        assertEquals(0, AppHost.texts(screen).size());
    }
}
