/*
 * Checks pausing and continuing article tasks from the detail list. Two articles are seeded and
 * all are set taking part on the server before the screen opens. The first row must show its name,
 * a zero invite total and a pause button. Pausing swaps that button for continue and leaves one
 * item taking part, and continuing brings the count back to two.
 */
package com.yh.jiran.mining;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.star.Stars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiningDetailTest {

    @Test
    public void articleTasksArePausedAndContinuedFromTheirRows() {
        Stars.user("明细群主");
        StarBean star = Stars.star("明细群");
        Mining.articles(star.getId(), 2);
        // blockingFirst waits for the update, so the screen's first load already sees both
        // articles taking part.
        Mining.MODEL.updateAllTask("1", star.getId(), "1", "1").blockingFirst();
        ARouter.getInstance().build("/mining/MiningDetailActivity").withString("mStarId", star.getId()).withInt("mMiningType", 1).navigation();
        RecyclerView list = AppHost.startNext().findViewById(R.id.recycler);
        AppHost.await(() -> Stars.rows(list) == 2);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("文章2", Stars.text(row, R.id.tv_name));
        assertEquals("累积邀请：0", Stars.text(row, R.id.tv_total));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pause).getVisibility());

        row.findViewById(R.id.tv_pause).performClick();
        // The row is looked up again on each poll rather than reusing row, because after a rebind
        // RecyclerView may hand the position a different view.
        AppHost.await(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_continue).getVisibility() == View.VISIBLE);
        assertEquals(1, Mining.taking(star.getId()).size());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_continue).performClick();
        // Continuing brings the paused article back, so two items are taking part again.
        AppHost.await(() -> Mining.taking(star.getId()).size() == 2);
    }
}
