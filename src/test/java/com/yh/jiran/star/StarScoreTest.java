/*
 * Checks the star score screen from empty to one earned entry. A fresh star opens with a score of
 * 0 and its empty view shown. The test then sets up an invite mining task and an invite code, and
 * has a new user join. It signs back in as the host and expects a total of 5 and one row
 * describing the invite. Every server call blocks on blockingFirst, so each setup step is finished
 * on the server before the next one starts.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.mining.model.MiningModelImpl;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarScoreTest {

    @Test
    public void anInviteThatBringsAMemberShowsAsScoreWithItsRecord() {
        String host = Stars.user("积分群主");
        StarBean star = Stars.star("积分群");
        StarScoreActivity none = Stars.open("/star/StarScoreActivity", star.getId());
        // The score is filled in after the screen opens, so the test waits for 0 rather than
        // asserting at once; 0 together with a visible tv_none is the empty state.
        AppHost.await(() -> "0".equals(Stars.text(none, R.id.tv_score)));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_none).getVisibility());

        // the invite task pays 5 for each member a code brings
        MiningModelImpl mining = new MiningModelImpl();
        // The task has to exist before updateSingleTask and the invite code are set up, and all
        // three must be in place before the new member joins so the join is counted against them.
        mining.createMiningTask(star.getId(), "5", "2").blockingFirst();
        mining.updateSingleTask(star.getId(), "1", star.getId(), "3").blockingFirst();
        new StarRoleModelImpl().generateInviteCode("0", "1", "1", star.getId(), star.getId()).blockingFirst();
        Stars.user("新成员");
        // Stars.join acts as the signed-in user, which is now the new member from the line above,
        // not the host.
        Stars.join(star.getId());

        // Stars.user replaced the host's session with the new member's, so the host signs in again
        // with the WeChat id saved at the start.
        AppHost.signIn(host, "积分群主");
        StarScoreActivity score = Stars.open("/star/StarScoreActivity", star.getId());
        RecyclerView list = score.findViewById(R.id.recycler_score);
        // Waiting on one row also covers the total: one joined member at 5 each gives tv_score 5.
        AppHost.await(() -> Stars.rows(list) == 1);
        assertEquals("5", Stars.text(score, R.id.tv_score));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("拉人进群挖矿", Stars.text(row, R.id.tv_name));
        assertEquals("邀请新成员加群", Stars.text(row, R.id.tv_content));
        // The row shows its amount with a plus sign, +5, while the header total above reads plain
        // 5.
        assertEquals("+5", Stars.text(row, R.id.tv_score));
    }
}
