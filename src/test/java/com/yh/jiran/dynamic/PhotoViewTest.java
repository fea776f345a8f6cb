/*
 * Drives the photo viewer from a dynamic's detail screen: a dynamic with two image URLs is posted,
 * its detail is opened, the second thumbnail is tapped, and the viewer's page counter is read
 * before and after paging back to the first.
 */
package com.yh.jiran.dynamic;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.common.PhotoViewActivity;
import com.yh.jiran.module.dynamic.view.DynamicConnateActivity;
import com.yh.jiran.utils.Jumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    /** The second of a dynamic's two images, tapped in its detail, opens the viewer there; paging shows the first. */
    @Test
    public void tappedImageOpensTheViewerAtIt() {
        Dyn.user("看图者");
        String base = AppHost.server().baseUrl();
        // The images go in as one comma-separated string, so two URLs on the test server should
        // give the nine-grid two children.
        String id = Dyn.tweet(Dyn.star("图片星球"), "两张图", base + "a.png," + base + "b.png");
        Jumper.toDynamicHome(id, "1", false);
        DynamicConnateActivity detail = (DynamicConnateActivity) AppHost.startNext();
        ViewGroup nine = detail.findViewById(R.id.iv_nine);
        // Clicking before both thumbnails exist would make getChildAt(1) return null and the click
        // fail.
        Dyn.until(() -> nine.getChildCount() == 2);
        nine.getChildAt(1).performClick();

        PhotoViewActivity photos = (PhotoViewActivity) AppHost.startNext();
        assertTrue(AppHost.texts(photos).contains("2/2"));
        ((ViewPager) photos.findViewById(R.id.pager_photo)).setCurrentItem(0);
        assertTrue(AppHost.texts(photos).contains("1/2"));
    }
}
