/*
 * Binds each StarUserBean of a muted-member list to one row showing the name, the avatar and the
 * mute text, with three click targets.
 */
package com.yh.jiran.module.star.view.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.TimeUtil;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

/**
 * Muted member row: status "2" shows the time left, any other the permanent mute.
 */
public class StarMutesAdapter extends BaseQuickAdapter<StarUserBean, BaseViewHolder> {

    public StarMutesAdapter(@Nullable List<StarUserBean> data) {
        super(R.layout.item_star_mute_layout, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, StarUserBean item) {
        // With status "2" and no ban time the row shows the fixed text 2天23小时; with a ban time,
        // TimeUtil.getLeftBanTime formats what is left. The avatar, name and operate button are
        // registered as child clicks, so they reach the adapter's item child click listener.
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_mute, "2".equals(item.getStatus())
                        ? "禁言剩余：" + (TextUtils.isEmpty(item.getBanTime()) ? "2天23小时" : TimeUtil.getLeftBanTime(item.getBanTime()))
                        : "永久禁言")
                .addOnClickListener(R.id.iv_image)
                .addOnClickListener(R.id.tv_name)
                .addOnClickListener(R.id.tv_operate);
        // The avatar comes from userImg through GlideLoader.loadUser.
        GlideLoader.loadUser(mContext, item.getUserImg(), (ImageView) helper.getView(R.id.iv_image));
    }
}
