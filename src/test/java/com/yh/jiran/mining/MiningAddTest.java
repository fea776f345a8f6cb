/*
 * Drives the screen that picks which items join a star's mining task, and checks that each pick
 * reaches the server. open() routes to it with a star id and a mining type, then waits for the
 * list to fill. For articles, the test checks three things: one row toggle, a select-all tap and a
 * second clearing tap, each against Mining.taking on the server. For invites, the star itself is
 * the only row, and tapping it sets the server's invite star.
 */
package com.yh.jiran.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.mining.view.MiningAddActivity;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.star.Stars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiningAddTest {

    /**
     * The route's extras carry the star and the mining type, and startNext starts the activity the
     * route asked for. The method returns only once the list holds exactly the given number of
     * rows: 3 for three seeded articles, 1 for the invite list.
     */
    private static RecyclerView open(String starId, int type, int rows) {
        ARouter.getInstance().build("/mining/MiningAddActivity").withString("mStarId", starId).withInt("mMiningType", type).navigation();
        RecyclerView list = AppHost.startNext().findViewById(R.id.recycler);
        AppHost.await(() -> Stars.rows(list) == rows);
        return list;
    }

    @Test
    public void eachToggleAndSelectAllReachTheServerAsMade() {
        Stars.user("添加群主");
        StarBean star = Stars.star("添加群");
        Mining.articles(star.getId(), 3);
        RecyclerView articles = open(star.getId(), 1, 3);
        // With three articles, adapter position 1 is the second row, so the server should then
        // report exactly one item, titled 文章2.
        articles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(((AppCompatCheckedTextView) articles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check)).isChecked());
        AppHost.await(() -> Mining.taking(star.getId()).size() == 1);
        assertEquals("文章2", Mining.taking(star.getId()).get(0).getTitle());
        MiningAddActivity add = (MiningAddActivity) articles.getContext();
        // The first tap selects all three and the second clears them, so each wait depends on the
        // state left by the previous tap.
        Stars.tap(add, R.id.tv_operate);
        AppHost.await(() -> Mining.taking(star.getId()).size() == 3);
        Stars.tap(add, R.id.tv_operate);
        AppHost.await(() -> Mining.taking(star.getId()).isEmpty());

        // for invites the star itself comes first
        RecyclerView objects = open(star.getId(), 2, 1);
        assertEquals(star.getStarName(), Stars.text(objects.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        objects.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap is done when the invite list's star field on the server is no longer null.
        AppHost.await(() -> Mining.MODEL.getMiningEditInviteList("", "100", "0", "1", star.getId()).blockingFirst().data.star != null);
    }
}
