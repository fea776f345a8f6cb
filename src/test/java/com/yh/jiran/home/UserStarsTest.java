/*
 * Opens a user's stars page from the me tab and checks its empty and filled states. Another
 * account creates a star first. The test user starts with no stars, so only the empty text shows.
 * The test user then creates one star and joins the other through the API. After a pull, the page
 * must list one hosted star and one joined star, with both headings visible and no empty text.
 */
package com.yh.jiran.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.user.model.entity.UserStarBean;
import com.yh.jiran.module.user.view.UserActivity;
import com.yh.jiran.module.user.view.UserStarsFragment;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserStarsTest {

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<UserStarBean, ?> list(View root, int id) {
        return (BaseQuickAdapter<UserStarBean, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /**
     * Returns null until the pager has added the stars fragment, which the wait below allows for.
     */
    private static Fragment stars(UserActivity user) {
        for (Fragment fragment : user.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserStarsFragment) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aUsersStarsShowAsHostedAndJoinedAndNoneShowsTheEmptyText() {
        Home.signIn("w2-stars-host", "别的星主");
        String joined = Home.star("加入的星球");
        HomeActivity home = Home.open("w2-stars", "星球用户");
        home.findViewById(R.id.rb_user).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        AppHost.idleFor(1); // ButterKnife takes the next tap once the looper has run
        home.findViewById(R.id.layout_star).performClick();
        UserActivity user = (UserActivity) AppHost.startNext();
        // The stars entry opens the user pager at index 2.
        assertEquals(2, ((ViewPager) user.findViewById(R.id.pager_user)).getCurrentItem());
        AppHost.await(() -> stars(user) != null && stars(user).getView() != null);
        View root = stars(user).getView();
        AppHost.await(() -> root.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.layout_lists).getVisibility());

        String hosted = Home.star("主持的星球");
        // The join uses userStarType 1 on the other account's star, so that star is expected in
        // the joined list, not the hosted one.
        NetWorks.getStarApi().joinStar(BodyCreator.get("starId", joined, "userStarType", "1")).blockingFirst();
        Home.pull((SwipeRefreshLayout) root.findViewById(R.id.refresh_star));
        // Hosted and joined stars go to separate lists, and each holds exactly one item here.
        AppHost.await(() -> list(root, R.id.recycler_join).getData().size() == 1);
        assertEquals(joined, list(root, R.id.recycler_join).getItem(0).getStarId());
        assertEquals(hosted, list(root, R.id.recycler_host).getItem(0).getStarId());
        assertEquals(1, list(root, R.id.recycler_host).getData().size());
        assertEquals(View.GONE, root.findViewById(R.id.tv_null).getVisibility());
        assertTrue(root.findViewById(R.id.tv_host).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.tv_join).getVisibility() == View.VISIBLE);
    }
}
