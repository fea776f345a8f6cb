/*
 * Forwards a dynamic from the home screen's dynamic tab into a second star chosen by search in
 * StarPickActivity, then opens the forward's detail. The user owns two stars, so the picker lists
 * two before the search and one after. After publishing, the original row's share count must read
 * 1. The server's newest dynamic must be of type 2 and open in DynamicForwardActivity, showing
 * both the added words and the original text.
 */
package com.yh.jiran.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.view.DynamicForwardActivity;
import com.yh.jiran.module.dynamic.view.DynamicTabFragment;
import com.yh.jiran.module.dynamic.view.DynamicsFragment;
import com.yh.jiran.module.dynamic.view.TweetActivity;
import com.yh.jiran.module.star.view.StarPickActivity;
import com.yh.jiran.utils.Jumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

    /**
     * From the dynamic tab: share, forward, pick the star by a search, add words; the row's forward
     * count goes up and the forward's detail shows its original.
     */
    @Test
    public void forwardIntoAPickedStarThenItsDetail() {
        Dyn.user("转发者");
        Dyn.tweet(Dyn.star("源星球"), "原文内容", "");
        Dyn.star("目标星球");
        ARouter.getInstance().build("/main/HomeActivity").navigation();
        HomeActivity home = (HomeActivity) AppHost.startNext();
        home.findViewById(R.id.rb_dynamic).performClick();
        FragmentManager fm = home.getSupportFragmentManager();
        // Running pending transactions makes the fragment added by the tab click present; the last
        // fragment in the list is taken as the dynamic tab.
        fm.executePendingTransactions();
        DynamicTabFragment tab = (DynamicTabFragment) fm.getFragments().get(fm.getFragments().size() - 1);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so page
        // 0's fragment can be found by this tag once it is created.
        Dyn.until(() -> tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_dynamic + ":0") != null);
        DynamicsFragment mine = (DynamicsFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_dynamic + ":0");
        RecyclerView rows = mine.getView().findViewById(R.id.recycler_concern);
        Dyn.row(rows, 0, R.id.tv_share).performClick();
        Dyn.dialog().findViewById(R.id.tv_forward).performClick();

        StarPickActivity pick = (StarPickActivity) AppHost.startNext();
        RecyclerView stars = pick.findViewById(R.id.recycler_star);
        // Both of the user's stars are listed before any search text is entered.
        Dyn.until(() -> stars.getAdapter().getItemCount() == 2);
        ((EditText) pick.findViewById(R.id.edt_search)).setText("目标");
        Dyn.until(() -> stars.getAdapter().getItemCount() == 1 && AppHost.texts(pick).contains("搜索结果"));
        Dyn.click(stars, 0);

        TweetActivity tweet = (TweetActivity) AppHost.startNext();
        // The publish screen shows the original text and its author as @转发者.
        Dyn.until(() -> AppHost.texts(tweet).contains("原文内容") && AppHost.texts(tweet).contains("@转发者"));
        ((EditText) tweet.findViewById(R.id.edt_tweet)).setText("转一下");
        tweet.findViewById(R.id.tv_tweet).performClick();
        Dyn.until(tweet::isFinishing);
        // The original's share counter is read at row 1 after the forward is added, and must read
        // 1.
        Dyn.until(() -> "1".equals(((TextView) Dyn.row(rows, 1, R.id.tv_share)).getText().toString()));

        DynamicBean forward = Dyn.latest();
        // Type 2 marks a forward, while Dyn.tweet posts type 1.
        assertEquals("2", forward.dynamicType);
        // Dyn.star appends a nanoTime suffix to the name, so only the prefix is compared.
        assertTrue(forward.starName.startsWith("目标星球"));
        Jumper.toDynamicHome(forward.dynamicId, forward.dynamicType, false);
        DynamicForwardActivity detail = (DynamicForwardActivity) AppHost.startNext();
        Dyn.until(() -> AppHost.texts(detail).contains("转一下") && AppHost.texts(detail).contains("原文内容"));
    }
}
