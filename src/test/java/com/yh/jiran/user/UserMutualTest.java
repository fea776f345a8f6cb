/*
 * Builds three users so that one of them has a mutual fan and a one-way fan, then checks that
 * user's fans list and follows list. Fans rows show a mutual mark or a follow button by follow
 * state. Tapping the follow button follows back, and tapping the mutual mark unfollows. Afterwards
 * the follows list holds only the fan that was followed back.
 */
package com.yh.jiran.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.module.user.view.adapter.UserMutualAdapter;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserMutualTest {

    /**
     * Follows as whoever signed in last, so the sign-in order in the test decides who follows
     * whom.
     */
    private static void follow(String userId) {
        NetWorks.getUserApi().concernUser(BodyCreator.get("attentionUserId", userId)).blockingFirst();
    }

    /** The me tab's entries open the list by its route, with mLookUserId and mType. */
    private static Activity open(String userId, String type) {
        ARouter.getInstance().build("/user/UserMutualActivity").withString("mLookUserId", userId).withString("mType", type).navigation();
        return AppHost.startNext();
    }

    /**
     * Finds the row by user name in the adapter data and returns the view with the given id. Rows
     * are fetched through view holders, so a row must be laid out first. A name not in the data
     * fails the test.
     */
    private static View row(RecyclerView list, String name, int id) {
        List<UserBean> users = ((UserMutualAdapter) list.getAdapter()).getData();
        for (int i = 0; i < users.size(); i++) {
            if (name.equals(users.get(i).userName)) return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void fansListShowsFollowStateAndFollowsBackOrUnfollowsFromARow() {
        long n = System.nanoTime();
        String mutual = AppHost.signIn("w7-mutual" + n, "互粉").getUserId();
        String fan = AppHost.signIn("w7-fan" + n, "粉丝").getUserId();
        // "me" signs in last and follows mutual; mutual and fan then each sign in and follow me.
        // The final sign-in makes "me" the viewer.
        String me = AppHost.signIn("w7-me" + n, "被关注者").getUserId();
        follow(mutual);
        AppHost.signIn("w7-mutual" + n, "互粉");
        follow(me);
        AppHost.signIn("w7-fan" + n, "粉丝");
        follow(me);
        AppHost.signIn("w7-me" + n, "被关注者");

        // Type "2" opens the fans list, titled "粉丝", and type "1" opens the follows list, titled
        // "关注".
        Activity fans = open(me, "2");
        assertEquals("粉丝", UserHomeTest.text(fans, R.id.tv_title));
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        // Both rows must exist as laid-out children as well as in the adapter, because row() reads
        // them through view holders.
        AppHost.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // Me follows mutual, so that row shows the mutual mark, while fan is followed only one way
        // and shows the follow button.
        assertEquals(View.VISIBLE, row(list, "互粉", R.id.tv_mutual).getVisibility());
        assertEquals(View.VISIBLE, row(list, "粉丝", R.id.tv_operate).getVisibility());

        row(list, "粉丝", R.id.tv_operate).performClick();
        // Following fan back turns that row mutual. Tapping mutual's mark unfollows them, so their
        // row falls back to the follow button.
        AppHost.await(() -> row(list, "粉丝", R.id.tv_mutual).getVisibility() == View.VISIBLE);
        row(list, "互粉", R.id.tv_mutual).performClick();
        AppHost.await(() -> row(list, "互粉", R.id.tv_operate).getVisibility() == View.VISIBLE);

        Activity follows = open(me, "1");
        RecyclerView followed = follows.findViewById(R.id.recycler_view);
        AppHost.await(() -> followed.getAdapter().getItemCount() == 1);
        // After these two taps, fan is the only user that me follows.
        assertEquals(fan, ((UserMutualAdapter) followed.getAdapter()).getData().get(0).id);
        assertEquals("关注", UserHomeTest.text(follows, R.id.tv_title));
    }
}
