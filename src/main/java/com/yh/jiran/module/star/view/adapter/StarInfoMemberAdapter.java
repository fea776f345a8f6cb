/*
 * Shows each member of a StarUserBean list as an avatar only.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class StarInfoMemberAdapter extends BaseQuickAdapter<StarUserBean, BaseViewHolder> {

    public StarInfoMemberAdapter(@Nullable List<StarUserBean> data) {
        super(R.layout.item_star_info_member_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarUserBean item) {
        // No other field of the bean is bound, so the row layout holds only the avatar image.
        GlideLoader.loadUser(mContext, item.getUserImg(), helper.getView(R.id.iv_member));
    }
}
