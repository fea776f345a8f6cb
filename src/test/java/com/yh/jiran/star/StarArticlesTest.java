/*
 * Checks the star home's articles tab and the web page it opens. Eight link posts are created
 * through the dynamic API. The list must then show seven on its first page, newest first, and the
 * eighth once the load-more footer is reached. Tapping an article opens H5LinkActivity, whose
 * WeChat share must toast success and leave an invite code on the server. A second H5 page opened
 * through Jumper hides the share icon but still shares to Moments.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.common.H5LinkActivity;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarActivity;
import com.yh.jiran.module.star.view.StarArticlesFragment;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarArticlesTest {

    @Test
    public void articlesComePageByPageAndOpenAWebPageThatSharesThem() {
        Stars.user("文章群主");
        StarBean star = Stars.star("文章群");
        // Each post gets a numbered title and URL, so the last one created, 文章8 with /a8, must
        // head the list.
        for (int i = 1; i <= 8; i++) {
            NetWorks.getDynamicApi().tweet(BodyCreator.get("dynamicStar", star.getId(), "dynamicType", "1",
                    "linkUrl", "https://example.org/a" + i, "linkTitle", "文章" + i, "linkContent", "摘要" + i)).blockingFirst();
        }
        StarActivity home = Stars.open("/star/StarHomeActivity", star.getId());
        // Fragments attach asynchronously; without this wait the scan below could leave page null.
        AppHost.await(() -> !home.getSupportFragmentManager().getFragments().isEmpty());
        View page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StarArticlesFragment) page = f.getView();
        }
        RecyclerView list = page.findViewById(R.id.recycler_article);
        // Only seven rows arrive on the first page; the eighth needs paging.
        AppHost.await(() -> Stars.rows(list) == 7);
        assertEquals("文章8", Stars.text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        // the load-more footer at the end asks for the next page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // With newest first, index 7 holds the oldest post, 文章1.
        AppHost.await(() -> Stars.rows(list) == 8);
        assertEquals("文章1", ((ArticleData.ArticleBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(7)).getTitle());
        list.scrollToPosition(0);
        // Lets layout settle after scrolling back, so position 0 has a view holder to click.
        AppHost.idleFor(1);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        H5LinkActivity web = (H5LinkActivity) AppHost.startNext();
        assertEquals("文章8", Stars.text(web, R.id.tv_title));
        assertEquals("https://example.org/a8", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        AppHost.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share must leave an invite code on the server whose type reads 4.
        assertEquals("4", new StarRoleModelImpl().getInviteCodeList("10", "0", "4", "", star.getId())
                .blockingFirst().data.get(0).getInviteType());

        // a share picture is sent as an image to Moments
        Jumper.toH5Link("https://example.org/pic", "分享群", "star", star.getId());
        H5LinkActivity pic = (H5LinkActivity) AppHost.startNext();
        assertEquals(View.GONE, pic.findViewById(R.id.iv_share).getVisibility());
        // Clears the earlier success toast, so the await below passes only on the toast from
        // Moments.
        ShadowToast.reset();
        pic.findViewById(R.id.tv_moments).performClick();
        AppHost.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
