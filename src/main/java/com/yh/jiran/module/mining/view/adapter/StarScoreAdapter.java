/*
 * Binds points-history rows, building a readable description from each record's relation type plus
 * the user, article or chat room it refers to.
 */
package com.yh.jiran.module.mining.view.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.mining.model.entity.StarTokenBean;

import java.util.List;

public class StarScoreAdapter extends BaseQuickAdapter<StarTokenBean, BaseViewHolder> {

    public StarScoreAdapter(@Nullable List<StarTokenBean> data) {
        super(R.layout.item_star_score_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarTokenBean item) {
        // Relation types other than "1", "3" and "4" keep this empty string, so the content line
        // shows blank.
        String content = "";
        if ("1".equals(item.getRelationType())) {
            content = "邀请" + item.getUserName() + "加群";
        } else if ("3".equals(item.getRelationType())) {
            // A missing user name falls back to a fixed placeholder name and a missing title to
            // "...".
            content = (TextUtils.isEmpty(item.getUserName()) ? "微信用户" : item.getUserName()) + "阅读了你分享的文章《" +
                    (TextUtils.isEmpty(item.getDocTitle()) ? "..." : item.getDocTitle()) + "》";
        } else if ("4".equals(item.getRelationType())) {
            content = "邀请" + item.getUserName() + "加入聊天室【" + item.getGroupName() + "】";
        }
        // Only type "3" gets the article-sharing heading; every other type gets the group-invite
        // heading.
        helper.setText(R.id.tv_name, "3".equals(item.getRelationType()) ? "分享文章挖矿" : "拉人进群挖矿")
                .setText(R.id.tv_score, "+" + item.getIntegral())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_content, content);
    }
}
