/*
 * Walks the host's notice screen. It starts empty with the write action shown, refuses an empty
 * notice with a toast, and publishes and pushes a first notice. A second notice the same day is
 * then tried. The write helper serves both notices, and the list screen stays open so its refresh
 * is checked in place.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarNoticeActivity;
import com.yh.jiran.module.star.view.StarNoticeTweetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarNoticeTest {

    /**
     * Opens the writing screen, types, submits and confirms, then returns without waiting, so
     * callers choose whether to await its finish or read a dialog first.
     */
    private static StarNoticeTweetActivity write(StarNoticeActivity list, String text) {
        list.findViewById(R.id.tv_operate).performClick();
        StarNoticeTweetActivity tweet = (StarNoticeTweetActivity) AppHost.startNext();
        ((EditText) tweet.findViewById(R.id.edt_text)).setText(text);
        tweet.findViewById(R.id.tv_operate).performClick();
        Stars.confirm();
        return tweet;
    }

    @Test
    public void hostWritesPublishesAndPushesNoticesOncePerDay() {
        Stars.user("公告群主");
        StarBean star = Stars.star("公告群");
        // Both the star id and its robot id are passed as extras.
        ARouter.getInstance().build("/star/StarNoticeActivity").withString("mStarId", star.getId())
                .withString("mRobotId", star.getRobot().getId()).navigation();
        StarNoticeActivity list = (StarNoticeActivity) AppHost.startNext();
        // the host may write notices; there are none yet
        AppHost.await(() -> list.findViewById(R.id.tv_operate).getVisibility() == View.VISIBLE
                && list.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.tv_operate).performClick();
        StarNoticeTweetActivity empty = (StarNoticeTweetActivity) AppHost.startNext();
        // Submitting with no text must only toast; the screen is then closed by hand.
        Stars.tap(empty, R.id.tv_operate);
        assertEquals("公告内容不能为空", ShadowToast.getTextOfLatestToast());
        empty.finish();

        StarNoticeTweetActivity first = write(list, "周六停电");
        AppHost.await(first::isFinishing);
        assertEquals("推送成功", ShadowToast.getTextOfLatestToast());
        RecyclerView notices = list.findViewById(R.id.recycler_notice);
        AppHost.await(() -> Stars.rows(notices) == 1);
        assertEquals("周六停电", Stars.info(star.getId()).getNoticeList().get(0).getDynamicText());

        // a second push the same day is refused with the server's word, and the screen closes
        StarNoticeTweetActivity second = write(list, "周日来电");
        // Stars.confirm returns the dialog's message, here the server's refusal of a second push
        // on the same day.
        assertEquals("今天已推送过公告，每天最多推送一条", Stars.confirm());
        AppHost.await(second::isFinishing);
        // Though the push is refused, the notice itself is saved, so the list grows to two.
        AppHost.await(() -> Stars.rows(notices) == 2);
    }
}
