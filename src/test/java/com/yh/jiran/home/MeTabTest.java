/*
 * Checks the me tab and the 我的 page of the home tab against the server. text reads views from the
 * UserFragment's own view because other tabs reuse the same ids. After sign-in the star count
 * reads 0. A star is then created through the API, and the refresh event makes the tab show 1. The
 * tab's entries then open the collect, fans, settings, star and search screens.
 */
package com.yh.jiran.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.eventbus.UserTabRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.user.view.UserActivity;
import com.yh.jiran.module.user.view.UserFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** A text of the me tab (other tabs' rows use the same ids). */
    private static String text(HomeActivity home, int id) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return ((TextView) f.getView().findViewById(id)).getText().toString();
            }
        }
        // Returns null while the me tab fragment does not exist yet, which the await below
        // tolerates because it compares with equals.
        return null;
    }

    @Test
    public void meTabShowsProfileAndCountsAndMyStarsGridFollowsTheServer() {
        HomeActivity home = Home.open("w2-me", "我的用户");
        String me = AccountManager.getInstance().current().getUserId();
        GridView grid = home.findViewById(R.id.grid_star);
        // The empty text is looked up from the grid's grandparent, not the activity, so the match
        // comes from the 我的 page.
        View mineNull = ((View) grid.getParent().getParent()).findViewById(R.id.tv_null);
        AppHost.await(() -> mineNull.getVisibility() == View.VISIBLE);

        home.findViewById(R.id.rb_user).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        AppHost.await(() -> "我的用户".equals(text(home, R.id.tv_name)));
        assertEquals("0", text(home, R.id.num_star));
        String starId = Home.star("我的星球");
        // This event tells the tab to reload, and the wait below then sees the new count of 1.
        EventBus.getDefault().post(new UserTabRefreshEvent());
        AppHost.await(() -> "1".equals(text(home, R.id.num_star)));

        home.findViewById(R.id.layout_collect).performClick();
        UserActivity collect = (UserActivity) AppHost.startNext();
        // Collections open at pager index 1.
        assertEquals(1, ((ViewPager) collect.findViewById(R.id.pager_user)).getCurrentItem());
        home.findViewById(R.id.layout_fans).performClick();
        Intent fans = HomeDiscoverTest.next("module.user.view.UserMutualActivity");
        // Fans are type 2 and are looked up for the signed-in user's own id.
        assertEquals("2", fans.getStringExtra("mType"));
        assertEquals(me, fans.getStringExtra("mLookUserId"));
        AppHost.idleFor(1); // ButterKnife takes the next tap once the looper has run
        home.findViewById(R.id.tv_set).performClick();
        HomeDiscoverTest.next("module.user.view.SettingActivity");

        // the 我的 page of the home tab: a pull reloads my stars, and a star opens its home
        Home.pull((SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_star));
        // The star was created earlier, yet the grid shows it only after this pull.
        AppHost.await(() -> grid.getAdapter().getCount() == 1);
        assertEquals(View.GONE, mineNull.getVisibility());
        assertTrue(((StarBean) grid.getAdapter().getItem(0)).getStarName().startsWith("我的星球"));
        // A null view with position 0 opens the first star.
        grid.performItemClick(null, 0, 0);
        assertEquals(starId, HomeDiscoverTest.next("module.star.view.StarActivity").getStringExtra("mStarId"));
        home.findViewById(R.id.edt_search).performClick();
        HomeDiscoverTest.next("module.search.view.SearchActivity");
    }
}
