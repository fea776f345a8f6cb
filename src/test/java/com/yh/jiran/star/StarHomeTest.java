/*
 * Follows a visitor on a star home screen that the host has seeded with a notice and one post. The
 * visitor must see the name and three tabs with articles last. The dynamics tab must hold the
 * post, and the notice and a join button must show. Joining reveals the push layout and score and
 * is confirmed on the server. After push is turned off through the star API, a fresh visit must
 * send the first switch tap to the server.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.view.DynamicsFragment;
import com.yh.jiran.module.star.model.StarModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarActivity;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarHomeTest {

    @Test
    public void visitorSeesHeaderTabsAndNoticeJoinsAndTurnsPushBackOn() {
        Stars.user("群主");
        StarBean star = Stars.star("主页群");
        // The notice and post are created while the host is acting; Stars.user then switches to
        // the visitor.
        new StarModelImpl().tweetStarNotice(star.getId(), "今晚八点开会").blockingFirst();
        NetWorks.getDynamicApi().tweet(BodyCreator.get("dynamicStar", star.getId(), "dynamicText", "群里第一条", "dynamicType", "1")).blockingFirst();
        Stars.user("访客");
        Jumper.toStarHome(star.getId());
        StarActivity home = (StarActivity) AppHost.startNext();
        TextView name = home.findViewById(R.id.tv_name);
        AppHost.await(() -> star.getStarName().equals(name.getText().toString()));
        TabLayout tabs = home.findViewById(R.id.tab_star);
        // Tabs are indexed from 0, so the articles tab is the third of three.
        assertEquals(3, tabs.getTabCount());
        assertEquals("文章", tabs.getTabAt(2).getText().toString());
        // the dynamics tab lists the star's posts
        RecyclerView posts = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // recycler_concern inside DynamicsFragment holds the star's posts; posts stays null if
            // that fragment is not attached.
            if (f instanceof DynamicsFragment) posts = f.getView().findViewById(R.id.recycler_concern);
        }
        BaseQuickAdapter<?, ?> dynamics = (BaseQuickAdapter<?, ?>) posts.getAdapter();
        // Exactly one post was seeded, so a size of 1 also shows that no other posts appear.
        AppHost.await(() -> dynamics.getData().size() == 1);
        assertEquals("群里第一条", ((DynamicBean) dynamics.getItem(0)).text);
        assertEquals("今晚八点开会", ((TextView) home.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_join).getVisibility());

        home.findViewById(R.id.tv_join).performClick();
        AppHost.await(() -> home.findViewById(R.id.layout_push).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_score).getVisibility());
        // The server must record the join as 1.
        assertEquals("1", Stars.info(star.getId()).getIsJoinStar());
        home.findViewById(R.id.iv_close_notice).performClick();
        // Closing the notice only has to hide it, so any state other than VISIBLE passes.
        assertTrue(home.findViewById(R.id.layout_notice).getVisibility() != View.VISIBLE);

        // with push off, the member's first touch of the switch on a new visit reaches the server
        NetWorks.getStarApi().setPush(BodyCreator.get("starId", star.getId(), "push", "0")).blockingFirst();
        StarActivity again = Stars.open("/star/StarHomeActivity", star.getId());
        AppHost.await(() -> again.findViewById(R.id.layout_push).getVisibility() == View.VISIBLE);
        // The closed notice stays hidden on the new visit too.
        assertTrue(again.findViewById(R.id.layout_notice).getVisibility() != View.VISIBLE);
        again.findViewById(R.id.switch_push).performClick();
        AppHost.await(() -> "1".equals(Stars.info(star.getId()).getPush()));
    }
}
