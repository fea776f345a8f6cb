/*
 * Signs a user in, starts the elite-permission screen directly by its class with an empty intent,
 * and checks that its layout shows the text 精华权限.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.view.EliteLimitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EliteLimitTest {

    @Test
    public void opensByItsClassAndShowsItsLayout() {
        Crew.as("精华主");
        EliteLimitActivity screen = AppHost.start(EliteLimitActivity.class, new Intent());
        assertTrue(AppHost.texts(screen).contains("精华权限"));
    }
}
