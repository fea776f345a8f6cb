/*
 * Covers the rule screen for both mining types. open() routes to it with the star id, the type and
 * the task as the server holds it. Adding items is refused with a toast until a score rule exists.
 * The rule dialog rejects an empty score and one outside 1 to 100 while staying open, and saves a
 * valid score, after which the button reads 修改 and the server task carries the score. Finally the
 * listed articles are deleted one at a time, which takes each out of the task.
 */
package com.yh.jiran.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.mining.view.MiningEditActivity;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.star.Stars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiningEditTest {

    /**
     * The task is read from the server at each call. The article screen opened second therefore
     * starts with the invite rule that the first screen saved.
     */
    private static MiningEditActivity open(String starId, int type) {
        ARouter.getInstance().build("/mining/MiningEditActivity").withString("mStarId", starId)
                .withInt("mMiningType", type).withObject("mMiningTaskBean", Mining.task(starId)).navigation();
        return (MiningEditActivity) AppHost.startNext();
    }

    @Test
    public void articleAndInviteRulesAreSetThroughTheDialogAndItemsLeaveTheTask() {
        Stars.user("规则群主");
        StarBean star = Stars.star("规则群");
        Mining.articles(star.getId(), 2);
        MiningEditActivity invite = open(star.getId(), 2);
        Stars.tap(invite, R.id.tv_add);
        // The add button only shows this toast while no rule is set.
        assertEquals("请先设置积分规则", ShadowToast.getTextOfLatestToast());
        // with no invite rule yet, "设置" opens the dialog that sets one
        Stars.tap(invite, R.id.tv_edit);
        Dialog inviteDialog = ShadowDialog.getLatestDialog();
        ((EditText) inviteDialog.findViewById(R.id.edt_score)).setText("3");
        inviteDialog.findViewById(R.id.tv_positive).performClick();
        AppHost.await(() -> "修改".equals(Stars.text(invite, R.id.tv_edit)));
        // For the invite type the saved score is stored as the recruitment-agent integral.
        assertEquals(3, Mining.task(star.getId()).getIntegralRecruitmentAgent());

        MiningEditActivity edit = open(star.getId(), 1);
        Stars.tap(edit, R.id.tv_add);
        assertEquals("请先设置积分规则", ShadowToast.getTextOfLatestToast());
        Stars.tap(edit, R.id.tv_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the box left empty, the positive button only fills in the notice.
        dialog.findViewById(R.id.tv_positive).performClick();
        assertEquals("请输入1-100的整数", ((android.widget.TextView) dialog.findViewById(R.id.tv_notice)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edt_score)).setText("150");
        dialog.findViewById(R.id.tv_positive).performClick();
        // 150 is above 100, so the dialog stays open and nothing is saved.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_score)).setText("4");
        dialog.findViewById(R.id.tv_positive).performClick();
        AppHost.await(() -> "修改".equals(Stars.text(edit, R.id.tv_edit)));
        assertEquals("4", Stars.text(edit, R.id.tv_score));
        // For the article type the score 4 lands in the article-promotion integral.
        assertEquals(4, Mining.task(star.getId()).getIntegralArticlePromotion());

        // the list holds the articles taking part; deleting one takes it out of the task
        Mining.MODEL.updateAllTask("1", star.getId(), "1", "1").blockingFirst();
        Stars.tap(edit, R.id.tv_add);
        // The add screen is started and closed again at once with its back button, and the test
        // then waits on the edit screen's list.
        AppHost.startNext().findViewById(R.id.iv_back).performClick();
        RecyclerView list = edit.findViewById(R.id.recycler_element);
        AppHost.await(() -> Stars.rows(list) == 2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        AppHost.await(() -> Mining.taking(star.getId()).size() == 1);
        // After one of the two rows is deleted, the list stays visible with the remaining article.
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
