/*
 * Binds article rows. The title gets a red pinned prefix when top is "1", and the creation time is
 * formatted by TimeUtil. A mining tag shows when taskSwitchStatus is "1", and the cover is loaded
 * through GlideLoader.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.TimeUtil;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class StarArticlesAdapter extends BaseQuickAdapter<ArticleData.ArticleBean, BaseViewHolder> {


    public StarArticlesAdapter(@Nullable List<ArticleData.ArticleBean> data) {
        super(R.layout.item_star_article_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleData.ArticleBean item) {
        if ("1".equals(item.getTop())) {
            // Pinned means top is "1". The span range 0 to 4 has an exclusive end, so it colours
            // characters 0 to 3 of the prefix.
            SpannableString spanString = new SpannableString("[置顶] " + item.getTitle());
            // 0xFFFF0000 is opaque red in ARGB.
            spanString.setSpan(new ForegroundColorSpan(0xFFFF0000),
                0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_title, spanString);
        } else {
            // Unpinned titles are shown as plain text with no prefix.
            helper.setText(R.id.tv_title, item.getTitle());
        }
        helper.setText(R.id.tv_time, TimeUtil.timeFormat(item.getCreateTime()))
            .setVisible(R.id.tv_mining, "1".equals(item.getTaskSwitchStatus()));

        // The cover is loaded into the holder's image view on every bind.
        GlideLoader.load(mContext, item.getLinkImage(), helper.getView(R.id.iv_image));
    }
}
