/*
 * Checks the discover page of the home screen: its header of hot stars and its paged list of
 * dynamics. One user creates a star with six dynamics, and then a second user opens home, so the
 * feed holds more than one page of five. The header is compared entry by entry with page 1 of the
 * hot-star API. Joining and opening a star are checked, and then the list is scrolled, pulled and
 * tapped. next is also used by the other home tests.
 */
package com.yh.jiran.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeDiscoverTest {

    /**
     * Takes the next activity start recorded on the application and asserts its class relative to
     * com.yh.jiran. If no start is pending, intent is null and the call fails.
     */
    static Intent next(String activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.yh.jiran." + activity, intent.getComponent().getClassName());
        return intent;
    }

    private static List<StarBean> hotStars(String page) {
        return NetWorks.getStarApi().getHotStars(BodyCreator.get("limit", "5", "page", page)).blockingFirst().data.list;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void discoverListsHotStarsAndDynamicsPageByPageAndOpensThem() {
        Home.signIn("w2-discover-author", "发现作者");
        String starId = Home.star("发现星球");
        for (int i = 1; i <= 6; i++) {
            Home.tweet(starId, "发现动态" + i);
        }
        HomeActivity home = Home.open("w2-discover", "发现访客");
        RecyclerView stars = home.findViewById(R.id.list_star);
        RecyclerView list = home.findViewById(R.id.list_dynamic);
        BaseQuickAdapter<StarBean, ?> starAdapter = (BaseQuickAdapter<StarBean, ?>) stars.getAdapter();
        BaseQuickAdapter<DynamicBean, ?> dynamics = (BaseQuickAdapter<DynamicBean, ?>) list.getAdapter();
        // Five is one discover page, and the newest dynamic, 发现动态6, comes first.
        AppHost.await(() -> dynamics.getData().size() == 5 && !starAdapter.getData().isEmpty());
        assertEquals("发现动态6", dynamics.getItem(0).text);
        List<StarBean> hot = hotStars("1");
        assertEquals(hot.size(), starAdapter.getData().size());
        for (int i = 0; i < hot.size(); i++) {
            assertEquals(hot.get(i).getId(), starAdapter.getItem(i).getId());
        }

        // join from the header: the button changes at once and the server holds the membership
        TextView join = stars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_join);
        assertEquals("加入", join.getText().toString());
        join.performClick();
        assertEquals("已加入", join.getText().toString());
        // The server side is polled through the API, so the stored membership is checked
        // separately from the button text that changed at once.
        AppHost.await(() -> "1".equals(hotStars("1").get(0).getIsJoinStar()));

        stars.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(hot.get(0).getId(), next("module.star.view.StarActivity").getStringExtra("mStarId"));

        // a full page of five means more: the end of the list asks for page 2
        list.scrollToPosition(dynamics.getItemCount() - 1);
        AppHost.await(() -> dynamics.getData().size() > 5);
        // a pull is made at the top of the list
        list.scrollToPosition(0);
        Home.pull((SwipeRefreshLayout) home.findViewById(R.id.refresh_discover));
        // The pull cuts the list back to one page of five. Waiting until position 1 is bound makes
        // the tap below hit a real row.
        AppHost.await(() -> dynamics.getData().size() == 5 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping adapter position 1 opens data item 0, so the adapter runs one row ahead of its
        // data.
        assertEquals(dynamics.getItem(0).dynamicId, next("module.dynamic.view.DynamicConnateActivity").getStringExtra("mDynamicId"));
        home.findViewById(R.id.iv_edit).performClick();
        next("module.star.view.StarPickActivity");
    }
}
