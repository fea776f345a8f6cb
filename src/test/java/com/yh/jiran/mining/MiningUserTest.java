/*
 * Checks that the star row of an invite task opens the list of who earned by inviting. As host,
 * the test creates an invite task, makes the star take part and generates an invite code. A second
 * user then signs in and joins, and the host signs back in. The detail screen's single row shows
 * the points released, and tapping it opens the user screen, where the host is listed with one
 * invite and 2 points.
 */
package com.yh.jiran.mining;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.mining.view.MiningUserActivity;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.star.Stars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiningUserTest {

    @Test
    public void theStarRowOfTheInviteTaskOpensWhoEarnedByInviting() {
        // The host's id is kept so the host can be signed back in after the invitee joins, because
        // the screens load as the signed-in user.
        String host = Stars.user("参与群主");
        StarBean star = Stars.star("参与群");
        // The 2 points asserted later on both screens come from the values given at task creation.
        Mining.MODEL.createMiningTask(star.getId(), "2", "2").blockingFirst();
        Mining.MODEL.updateSingleTask(star.getId(), "1", star.getId(), "3").blockingFirst();
        new StarRoleModelImpl().generateInviteCode("0", "1", "1", star.getId(), star.getId()).blockingFirst();
        Stars.user("被邀请人");
        // This join is expected to count as the host's single invite.
        Stars.join(star.getId());
        AppHost.signIn(host, "参与群主");

        ARouter.getInstance().build("/mining/MiningDetailActivity").withString("mStarId", star.getId()).withInt("mMiningType", 2).navigation();
        Activity detail = AppHost.startNext();
        RecyclerView rows = detail.findViewById(R.id.recycler);
        AppHost.await(() -> Stars.rows(rows) == 1);
        // The invite detail holds one row, the star itself, carrying the points released.
        assertEquals("发放积分：2", Stars.text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_release));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        MiningUserActivity users = (MiningUserActivity) AppHost.startNext();
        assertEquals(star.getStarName(), Stars.text(users, R.id.tv_name));
        RecyclerView list = users.findViewById(R.id.recycler);
        AppHost.await(() -> Stars.rows(list) == 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("参与群主", Stars.text(row, R.id.tv_name));
        assertEquals("累积邀请：1", Stars.text(row, R.id.tv_total));
        assertEquals("2", Stars.text(row, R.id.tv_score));
    }
}
