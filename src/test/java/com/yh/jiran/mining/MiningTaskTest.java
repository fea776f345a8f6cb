/*
 * Walks from a star's info screen into its mining task screen, before and after a rule exists.
 * Without a rule, the article area shows its empty view, watching invites is refused with a toast,
 * and editing articles opens the edit screen labelled 设置. The test then creates a rule and
 * participation on the server and triggers a refresh. After it, the article description states the
 * score and the running count, and watching opens the detail screen for type 1.
 */
package com.yh.jiran.mining;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.mining.view.MiningDetailActivity;
import com.yh.jiran.module.mining.view.MiningEditActivity;
import com.yh.jiran.module.mining.view.MiningTaskActivity;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarInfoActivity;
import com.yh.jiran.star.Stars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MiningTaskTest {

    @Test
    public void tasksWithoutARuleRefuseTheirDetailAndShowTheRuleOnceSet() throws Exception {
        Stars.user("挖矿群主");
        StarBean star = Stars.star("挖矿群");
        Mining.articles(star.getId(), 1);
        StarInfoActivity info = Stars.open("/star/StarInfoActivity", star.getId());
        // The test waits until the info screen has loaded the star's name before tapping into
        // mining.
        AppHost.await(() -> star.getStarName().equals(Stars.text(info, R.id.tv_name)));
        Stars.tap(info, R.id.layout_mining);
        MiningTaskActivity tasks = (MiningTaskActivity) AppHost.startNext();
        AppHost.await(() -> tasks.findViewById(R.id.tv_no_article).getVisibility() == View.VISIBLE);
        Stars.tap(tasks, R.id.tv_invite_watch);
        assertEquals("请先设置积分规则", ShadowToast.getTextOfLatestToast());
        Stars.tap(tasks, R.id.tv_article_edit);
        MiningEditActivity edit = (MiningEditActivity) AppHost.startNext();
        assertEquals("设置", Stars.text(edit, R.id.tv_edit));

        // The description asserted below carries the 3 given here, and 1 running task once
        // updateAllTask has set the single article taking part.
        Mining.MODEL.createMiningTask(star.getId(), "3", "1").blockingFirst();
        Mining.MODEL.updateAllTask("1", star.getId(), "1", "1").blockingFirst();
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling its
        // onRefresh runs the same reload a pull gesture would, without simulating touch.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(tasks.findViewById(R.id.refresh_task))).onRefresh();
        AppHost.await(() -> tasks.findViewById(R.id.tv_article_desc).getVisibility() == View.VISIBLE);
        assertEquals("文章分享每被阅读一次，奖励3个群积分\n1个任务正在进行", Stars.text(tasks, R.id.tv_article_desc));
        Stars.tap(tasks, R.id.tv_article_watch);
        // The extra is read with a default of 0, so getting 1 shows the article watch passed the
        // article type.
        assertEquals(1, ((MiningDetailActivity) AppHost.startNext()).getIntent().getIntExtra("mMiningType", 0));
    }
}
