/*
 * Opens a dynamic's detail through Jumper.toDynamicHome and runs a sequence of actions, checking
 * the counters after each. The sequence is a comment, a like on that comment, a like on the
 * dynamic, a reply, and then deleting the comment. When the screen closes, the result intent must
 * report a like change and the number of comments left.
 */
package com.yh.jiran.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.dynamic.view.DynamicConnateActivity;
import com.yh.jiran.utils.Jumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {

    /** The detail by its route: a comment, a like, a reply quoting the comment, then the comment deleted. */
    @Test
    public void commentLikeReplyAndDelete() {
        Dyn.user("评论者");
        // An empty image string makes a text-only dynamic in a fresh private star.
        String id = Dyn.tweet(Dyn.star("详情星球"), "今天天气很好", "");
        Jumper.toDynamicHome(id, "1", true);
        DynamicConnateActivity detail = (DynamicConnateActivity) AppHost.startNext();
        Dyn.until(() -> AppHost.texts(detail).contains("今天天气很好"));
        Dyn.until(() -> AppHost.texts(detail).contains("还没有评论，快来抢沙发吧"));

        detail.findViewById(R.id.tv_comment).performClick();
        Dyn.comment("说得对");
        // The counter reads 评论 1 once the first comment is in.
        Dyn.until(() -> AppHost.texts(detail).contains("说得对") && AppHost.texts(detail).contains("评论 1"));

        RecyclerView list = detail.findViewById(R.id.recycler_comment);
        Dyn.row(list, 0, R.id.iv_like).performClick();
        Dyn.until(() -> "1".equals(((TextView) Dyn.row(list, 0, R.id.tv_like_num)).getText().toString()));
        // the bar's like, not the comment row's (same id, earlier in the tree)
        ((View) detail.findViewById(R.id.iv_share).getParent()).findViewById(R.id.iv_like).performClick();
        Dyn.until(() -> AppHost.texts(detail).contains("赞 1"));

        Dyn.row(list, 0, R.id.tv_reply).performClick();
        Dyn.comment("谢谢");
        // A reply counts as a comment, so the count reaches 2, and it quotes its parent as
        // "@name：text".
        Dyn.until(() -> AppHost.texts(detail).contains("@评论者：说得对") && AppHost.texts(detail).contains("评论 2"));

        Dyn.row(list, 0, R.id.tv_delete).performClick();
        Dyn.confirmDialog();
        // Deleting the first comment leaves the reply, so the count falls back to 1, and row 0
        // then shows its source as deleted.
        Dyn.until(() -> AppHost.texts(detail).contains("评论 1"));
        Dyn.until(() -> Dyn.row(list, 0, R.id.tv_source_deleted).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.iv_cancel).performClick();
        Intent result = shadowOf(detail).getResultIntent();
        assertTrue(result.getBooleanExtra("like_refresh", false));
        // One comment remains after two were posted and one was deleted.
        assertEquals(1, result.getIntExtra("comment_count", 0));
    }
}
