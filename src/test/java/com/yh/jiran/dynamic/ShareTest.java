/*
 * Walks one dynamic's share sheet three times from its detail screen, each time reopening the
 * sheet through iv_share and picking one entry in the dialog. The tv_wechat entry is checked by
 * its toast and by the share count the server reports. The copy entry is checked by the
 * clipboard's first item. The picture entry is checked by the next activity started on the
 * application.
 */
package com.yh.jiran.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.common.H5LinkActivity;
import com.yh.jiran.module.dynamic.view.DynamicConnateActivity;
import com.yh.jiran.utils.Jumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** A dynamic's share sheet: to WeChat (counted once done), its link copied, its picture page opened. */
    @Test
    public void shareCopyLinkAndMakePicture() {
        Dyn.user("分享者");
        String id = Dyn.tweet(Dyn.star("分享星球"), "值得分享", "");
        Jumper.toDynamicHome(id, "1", false);
        DynamicConnateActivity detail = (DynamicConnateActivity) AppHost.startNext();
        Dyn.until(() -> AppHost.texts(detail).contains("值得分享"));

        detail.findViewById(R.id.iv_share).performClick();
        Dyn.dialog().findViewById(R.id.tv_wechat).performClick();
        Dyn.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The count is read back from the detail API, so this proves the server recorded exactly
        // one share, not only that a toast appeared.
        Dyn.until(() -> NetWorks.getDynamicApi().getDynamicDetail(id).blockingFirst().data.share == 1);

        detail.findViewById(R.id.iv_share).performClick();
        Dyn.dialog().findViewById(R.id.tv_copy_link).performClick();
        Dyn.until(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The pattern ties the post path to this dynamic's id and requires a non-empty invite code
        // of word characters after it.
        assertTrue(link, link.matches("https://mp\\.share\\.example/prod/mobile/#/m/post/0/" + id + "\\?&inviteCode=\\w+"));

        detail.findViewById(R.id.iv_share).performClick();
        Dyn.dialog().findViewById(R.id.tv_make_pic).performClick();
        // A one-slot array lets the lambda store the started intent, since a captured local must
        // be effectively final.
        Intent[] next = new Intent[1];
        Dyn.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(H5LinkActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("mUrl").contains("#/m/post/share/" + id + "/"));
    }
}
