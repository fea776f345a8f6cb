/*
 * Binds the same mixed list of group, star and article entries as a removable list: the check mark
 * is hidden and the delete icon is wired as a child click. convert branches on the item's runtime
 * class to set the name and show the matching icon and label, loading group images as circles and
 * star images with rounded corners through GlideLoader.
 */
package com.yh.jiran.module.mining.view.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.mining.model.entity.MiningGroupBean;
import com.yh.jiran.module.mining.model.entity.MiningStarBean;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class MiningEditAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MiningEditAdapter(@Nullable List<Object> data) {
        super(R.layout.item_mining_edit_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Registering iv_delete routes its taps to the adapter's item-child click listener, which
        // receives the tapped position so the caller can remove that entry.
        helper.addOnClickListener(R.id.iv_delete);
        ImageView ivStar = helper.getView(R.id.iv_star);
        ImageView ivGroup = helper.getView(R.id.iv_group);
        TextView labelStar = helper.getView(R.id.label_star);
        TextView labelGroup = helper.getView(R.id.label_group);
        AppCompatCheckedTextView check = helper.getView(R.id.check);
        // The check view is hidden on every bind because this list offers removal rather than
        // selection.
        check.setVisibility(View.GONE);
        if (item instanceof MiningGroupBean) {
            MiningGroupBean bean = (MiningGroupBean) item;
            helper.setText(R.id.tv_name, bean.getGroupName());
            ivStar.setVisibility(View.GONE);
            ivGroup.setVisibility(View.VISIBLE);
            labelStar.setVisibility(View.GONE);
            labelGroup.setVisibility(View.VISIBLE);
            GlideLoader.loadCircle(mContext, bean.getGroupImg(), ivGroup);
        } else if (item instanceof MiningStarBean) {
            MiningStarBean bean = (MiningStarBean) item;
            helper.setText(R.id.tv_name, bean.getStarName());
            ivStar.setVisibility(View.VISIBLE);
            ivGroup.setVisibility(View.GONE);
            labelStar.setVisibility(View.VISIBLE);
            labelGroup.setVisibility(View.GONE);
            GlideLoader.loadRoundStar(mContext, bean.getStarImg(), ivStar);
        } else if (item instanceof ArticleData.ArticleBean) {
            ArticleData.ArticleBean bean = (ArticleData.ArticleBean) item;
            helper.setText(R.id.tv_name, bean.getTitle());
            ivStar.setVisibility(View.GONE);
            ivGroup.setVisibility(View.GONE);
            labelStar.setVisibility(View.GONE);
            labelGroup.setVisibility(View.GONE);
        }
    }
}
