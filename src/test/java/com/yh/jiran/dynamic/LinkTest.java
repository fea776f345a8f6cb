package com.yh.jiran.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.common.DynamicLinkActivity;
import com.yh.jiran.module.common.UrlReceiveActivity;
import com.yh.jiran.module.dynamic.view.DynamicConnateActivity;
import com.yh.jiran.module.star.view.StarPickActivity;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinkTest {

    /**
     * Asserts that the package manager resolves the view intent to UrlReceiveActivity, then starts
     * that activity directly with the same intent, so both the intent filter and the handling are
     * covered.
     */
    private static UrlReceiveActivity open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(UrlReceiveActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return AppHost.start(UrlReceiveActivity.class, view);
    }

    /** A link whose path is a route opens that screen (a dynamic, a user's home) and closes; one to no route is reported and closes too. */
    @Test
    public void linkOpensItsRouteAndAnUnknownOneIsReported() {
        Dyn.user("被链接的人");
        // The first user's id is kept before the second sign-in, so the link points at another
        // user's home.
        String other = AccountManager.getInstance().current().getUserId();
        Dyn.user("链接用户");
        open("jiran://app/user/UserActivity?mLookUserId=" + other);
        Activity home = AppHost.startNext();
        Dyn.until(() -> AppHost.texts(home).contains("被链接的人"));
        // The screen shows the linked user's home, not the signed-in user's.
        assertFalse(AppHost.texts(home).contains("链接用户"));
        String id = Dyn.tweet(Dyn.star("链接星球"), "链接里的动态", "");
        UrlReceiveActivity link = open("jiran://app/dynamic/DynamicConnateActivity?mDynamicId=" + id);
        DynamicConnateActivity detail = (DynamicConnateActivity) AppHost.startNext();
        Dyn.until(() -> AppHost.texts(detail).contains("链接里的动态"));
        assertTrue(link.isFinishing());

        UrlReceiveActivity lost = open("jiran://app/none/Nowhere");
        // String.valueOf turns a missing toast into "null", so startsWith fails and the wait goes
        // on instead of throwing.
        Dyn.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("There's no route matched!"));
        assertTrue(lost.isFinishing());
    }

    /** A dynamic's link page: a comment counted and handed back, and its share sheet forwards into a star. */
    @Test
    public void linkedDynamicCommentsAndForwards() {
        Dyn.user("看链接的人");
        // A link dynamic with linkUrl and linkTitle and no text, pointing at a page on the test
        // server.
        NetWorks.getDynamicApi().tweet(BodyCreator.get("dynamicStar", Dyn.star("文章星球"), "dynamicType", "1",
                "linkUrl", AppHost.server().baseUrl() + "page", "linkTitle", "一篇文章")).blockingFirst();
        Jumper.toDynamicLink(Dyn.latest());
        DynamicLinkActivity page = (DynamicLinkActivity) AppHost.startNext();
        page.findViewById(R.id.tv_comment).performClick();
        Dyn.comment("好文章");
        // Only checks that 1 appears somewhere on the page once the comment is counted.
        Dyn.until(() -> AppHost.texts(page).contains("1"));

        // The share sheet is used only after the activity has loaded mDynamicDetailBean, which is
        // read by reflection.
        Dyn.until(() -> ReflectionHelpers.getField(page, "mDynamicDetailBean") != null);
        page.findViewById(R.id.iv_share).performClick();
        Dyn.dialog().findViewById(R.id.tv_forward).performClick();
        assertTrue(AppHost.startNext() instanceof StarPickActivity);
        page.findViewById(R.id.iv_back).performClick();
        // Leaving through back hands the single comment's count to the caller.
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("comment_count", 0));
    }
}
