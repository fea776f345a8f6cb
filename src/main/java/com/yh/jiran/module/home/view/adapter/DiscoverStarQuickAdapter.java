/*
 * Renders each StarBean as a list row that shows its name, a member count, a rounded image and a
 * join button. The button's text, colour and background reflect whether the user has joined.
 * BaseQuickAdapter calls convert for every bound row, and taps on the join button are registered
 * as child clicks for the adapter's listener. The two-argument constructor can hide the button.
 */
package com.yh.jiran.module.home.view.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.NumberUtil;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.img.GlideRoundTransform;

import java.util.List;

public class DiscoverStarQuickAdapter extends BaseQuickAdapter<StarBean, BaseViewHolder> {

    /**
     * Set only by the two-argument constructor and false otherwise; when true, the join button is
     * hidden.
     */
    private boolean mIsMine;
    private RequestOptions mOptions;

    public DiscoverStarQuickAdapter(@Nullable List<StarBean> data) {
        super(R.layout.item_discover_star_item, data);
        mOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(mContext));
    }

    public DiscoverStarQuickAdapter(@Nullable List<StarBean> data, boolean isMine) {
        this(data);
        mIsMine = isMine;
    }

    @Override
    protected void convert(BaseViewHolder helper, StarBean item) {
        // Logs the name and id of every row as it is bound.
        Log.d("StarLog", "群名：" + item.getStarName() + "群Id：" + item.getId());
        // The count is members plus guests plus one, formatted by NumberUtil.parseToK; for
        // example, 10 members and 4 guests pass 15.
        helper.setText(R.id.tv_name, item.getStarName())
                .setText(R.id.tv_member, "成员 ".concat(NumberUtil.parseToK(item.getNumMember() + item.getNumGuest() + 1)))
                .setVisible(R.id.btn_join, !mIsMine)
                .addOnClickListener(R.id.btn_join);
        String isJoin = item.getIsJoinStar();
        // Only the exact string "1" counts as joined; null or any other value falls to the
        // not-joined text, colour and background.
        if ("1".equals(isJoin)) {
            helper.setText(R.id.btn_join, "已加入")
                    .setTextColor(R.id.btn_join, ContextCompat.getColor(mContext, R.color.textDark3))
                    .setBackgroundRes(R.id.btn_join, R.drawable.bg_discover_join_done);
        } else {
            helper.setText(R.id.btn_join, "加入")
                    .setTextColor(R.id.btn_join, ContextCompat.getColor(mContext, R.color.text_blue))
                    .setBackgroundRes(R.id.btn_join, R.drawable.bg_discover_join_normal);
        }
        GlideLoader.loadRound(mContext, item.getStarImg(), (ImageView) helper.getView(R.id.iv_image));
    }
}
