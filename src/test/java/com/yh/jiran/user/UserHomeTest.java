/*
 * Opens user homes the way the app does and checks what they show for a visitor, for the owner and
 * for failures. An author posts a dynamic on a new star, then a visitor signs in and views the
 * author's home. The visitor sees the name, the placeholder intro and the dynamic, and following
 * then unfollowing moves the fan count 1 then 0. The owner's own home lists the collected dynamic
 * and opens the editor with the owner's name and id. An unknown id shows the server's message, and
 * a dropped session sends the app to WeChat login.
 */
package com.yh.jiran.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.view.adapter.DynamicsAdapter;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    /**
     * Shared with the other user tests to read a TextView's text by id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a user's home as the app does (Jumper, the route with mLookUserId). */
    static Activity home(String userId) {
        Jumper.toUserHome(userId);
        return AppHost.startNext();
    }

    @Test
    public void homeShowsProfileAndDynamicsAndFollowsOrEdits() {
        String author = AppHost.signIn("w7-author" + System.nanoTime(), "主页作者").getUserId();
        String starId = NetWorks.getStarApi().createStar(BodyCreator.get("starName", "主页星球" + System.nanoTime())).blockingFirst().data.getId();
        NetWorks.getDynamicApi().tweet(BodyCreator.get("dynamicStar", starId, "dynamicText", "作者的动态", "dynamicType", "1")).blockingFirst();
        // Signing in last as the visitor makes every later call and screen act as the visitor.
        String me = AppHost.signIn("w7-visitor" + System.nanoTime(), "访客").getUserId();

        Activity home = home(author);
        AppHost.await(() -> "主页作者".equals(text(home, R.id.tv_name)));
        // A visitor who does not follow the author sees "关注", and an author with no intro shows
        // the placeholder text.
        assertEquals("关注", text(home, R.id.tv_operate));
        assertEquals("这个人很懒，什么都没有写", text(home, R.id.tv_desc));
        RecyclerView dynamics = home.findViewById(R.id.recycler_concern);
        AppHost.await(() -> dynamics.getAdapter().getItemCount() > 0);
        DynamicBean dynamic = ((DynamicsAdapter) dynamics.getAdapter()).getData().get(0);
        assertEquals("作者的动态", dynamic.text);
        // The visitor collects the dynamic through the API so that the visitor's own home has a
        // collected entry to list later.
        NetWorks.getDynamicApi().collectDynamic(dynamic.dynamicId).blockingFirst();

        home.findViewById(R.id.tv_operate).performClick();
        AppHost.await(() -> "已关注".equals(text(home, R.id.tv_operate)));
        // Each tap toggles the follow state, and the fan count follows it: "粉丝 1" after following,
        // "粉丝 0" after unfollowing.
        assertEquals("粉丝 1", text(home, R.id.tv_fans));
        home.findViewById(R.id.tv_operate).performClick();
        AppHost.await(() -> "关注".equals(text(home, R.id.tv_operate)));
        assertEquals("粉丝 0", text(home, R.id.tv_fans));

        // one's own home lists what one collected and edits the profile; an unknown user shows the server's message
        Activity mine = home(me);
        AppHost.await(() -> "编辑资料".equals(text(mine, R.id.tv_operate)));
        // Page 1 of the user pager is the collection list. Its view exists only once the page is
        // attached, so the wait also checks that getView() is not null.
        Fragment collection = ((FragmentPagerAdapter) ((ViewPager) mine.findViewById(R.id.pager_user)).getAdapter()).getItem(1);
        AppHost.await(() -> collection.getView() != null && ((RecyclerView) collection.getView().findViewById(R.id.recycler_concern)).getAdapter().getItemCount() > 0);
        assertEquals(dynamic.dynamicId, ((DynamicsAdapter) ((RecyclerView) collection.getView().findViewById(R.id.recycler_concern)).getAdapter()).getData().get(0).dynamicId);
        // Clearing earlier starts makes the next started intent the editor opened by the owner's
        // button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        mine.findViewById(R.id.tv_operate).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("访客", edit.getStringExtra("userName"));
        assertEquals(me, edit.getStringExtra("user_id"));
        // The started screen is not kept, because only the toast carrying the server's message is
        // checked.
        home("no-such-user");
        AppHost.await(() -> "no such user: no-such-user".equals(ShadowToast.getTextOfLatestToast()));
        // a session the server dropped (code 501) signs out to WeChat login
        NetWorks.getUserApi().logout().blockingFirst();
        // After the server-side logout this home's request fails with the dropped-session code, so
        // the screen finishes and WeChat login is started.
        Activity expired = home(author);
        AppHost.await(expired::isFinishing);
        assertEquals("com.yh.jiran.module.login.view.WxLoginActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
