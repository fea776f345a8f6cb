/*
 * Binds StarBean items to the rows of a picker list, showing each star's name, its introduction
 * text and a rounded image loaded through GlideLoader. BaseQuickAdapter supplies the data handling
 * and the row recycling.
 */
package com.yh.jiran.module.home.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class StarPickQuickAdapter extends BaseQuickAdapter<StarBean, BaseViewHolder> {

    public StarPickQuickAdapter(@Nullable List<StarBean> data) {
        super(R.layout.item_star_pick_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarBean item) {
        helper.setText(R.id.tv_title, item.getStarName())
                .setText(R.id.tv_desc, item.getStarIntroduct());
        // The image is requested on every bind, so a recycled row asks for the new item's image.
        GlideLoader.loadRound(mContext, item.getStarImg(), (ImageView) helper.getView(R.id.iv_star), 4);
    }
}
