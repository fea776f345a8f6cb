package com.yh.jiran.home;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.view.DynamicTabFragment;
import com.yh.jiran.module.dynamic.view.DynamicsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicTabTest {

    private static DynamicsFragment page(DynamicTabFragment tab, int position) {
        return (DynamicsFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_dynamic + ":" + position);
    }

    @Test
    public void eachTabHasItsFeedWithPagingRefreshAndLogoutOnARefusedToken() {
        HomeActivity home = Home.open("w2-feed", "动态用户");
        String starId = Home.star("动态星球");
        for (int i = 1; i <= 12; i++) {
            Home.tweet(starId, "动态" + i);
        }
        home.findViewById(R.id.rb_dynamic).performClick();
        FragmentManager fm = home.getSupportFragmentManager();
        fm.executePendingTransactions();
        DynamicTabFragment tab = (DynamicTabFragment) fm.getFragments().get(fm.getFragments().size() - 1);

        // tab 1 (type "1"): the stars I am in, ten a page; the end of the list loads the rest
        AppHost.await(() -> page(tab, 0) != null);
        DynamicsFragment mine = page(tab, 0);
        AppHost.await(() -> mine.mAdapter.getData().size() == 10);
        assertEquals("动态12", mine.mAdapter.getItem(0).text);
        RecyclerView recycler = mine.getView().findViewById(R.id.recycler_concern);
        recycler.scrollToPosition(mine.mAdapter.getItemCount() - 1);
        AppHost.await(() -> mine.mAdapter.getData().size() == 12);
        // a short page ends the paging: the footer says so and nothing more is asked
        recycler.scrollToPosition(mine.mAdapter.getItemCount() - 1);
        AppHost.await(() -> {
            RecyclerView.ViewHolder footer = recycler.findViewHolderForAdapterPosition(12);
            return footer != null && "没有更多了".equals(((TextView) footer.itemView).getText().toString());
        });
        assertEquals(12, mine.mAdapter.getData().size());

        // tab 2 (type "2", loaded 100 ms later): nobody followed, so the empty state shows
        View tvNull = page(tab, 1).getView().findViewById(R.id.tv_null);
        AppHost.await(() -> {
            AppHost.idleFor(10);
            return tvNull.getVisibility() == View.VISIBLE;
        });

        // a pull is made at the top of the list
        recycler.scrollToPosition(0);
        SwipeRefreshLayout refresh = mine.getView().findViewById(R.id.refresh_dynamic);
        Home.tweet(starId, "动态13");
        Home.pull(refresh);
        AppHost.await(() -> mine.mAdapter.getData().size() == 10 && "动态13".equals(mine.mAdapter.getItem(0).text));

        // the server drops the token (a logout elsewhere): the next load logs out to WeChat login
        NetWorks.getUserApi().logout().blockingFirst();
        Home.pull(refresh);
        AppHost.await(home::isFinishing);
        HomeDiscoverTest.next("module.login.view.WxLoginActivity");
    }
}
