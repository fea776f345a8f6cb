/*
 * Binds a mixed list of group, star and article entries into the shared edit-row layout for a
 * selection screen, with a check mark on each row. convert branches on the item's runtime class to
 * set the name and check state, then toggles which icon and label views show before loading the
 * image through GlideLoader. The delete icon stays hidden and no child click listeners are
 * registered, so selection is handled by whoever listens for item clicks.
 */
package com.yh.jiran.module.mining.view.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatImageView;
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

/**
 * Items are typed Object so one list can hold all three bean classes; an item of any other class
 * gets only the check shown and delete hidden.
 */
public class MiningAddAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MiningAddAdapter(@Nullable List<Object> data) {
        super(R.layout.item_mining_edit_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ImageView ivStar = helper.getView(R.id.iv_star);
        ImageView ivGroup = helper.getView(R.id.iv_group);
        AppCompatImageView ivDelete = helper.getView(R.id.iv_delete);
        TextView labelStar = helper.getView(R.id.label_star);
        TextView labelGroup = helper.getView(R.id.label_group);
        AppCompatCheckedTextView check = helper.getView(R.id.check);
        // Views are recycled across item types, so check and delete visibility is reset on every
        // bind.
        check.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.GONE);
        if (item instanceof MiningGroupBean) {
            MiningGroupBean bean = (MiningGroupBean) item;
            // The check is on only when the status string is exactly "1"; null or any other value
            // leaves it off.
            helper.setChecked(R.id.check, "1".equals(bean.getTaskSwitchStatus()))
                    .setText(R.id.tv_name, bean.getGroupName());
            ivStar.setVisibility(View.GONE);
            ivGroup.setVisibility(View.VISIBLE);
            labelStar.setVisibility(View.GONE);
            labelGroup.setVisibility(View.VISIBLE);
            GlideLoader.loadCircle(mContext, bean.getGroupImg(), ivGroup);
        } else if (item instanceof MiningStarBean) {
            MiningStarBean bean = (MiningStarBean) item;
            helper.setChecked(R.id.check, "1".equals(bean.getStatus()))
                    .setText(R.id.tv_name, bean.getStarName());
            ivStar.setVisibility(View.VISIBLE);
            ivGroup.setVisibility(View.GONE);
            labelStar.setVisibility(View.VISIBLE);
            labelGroup.setVisibility(View.GONE);
            GlideLoader.loadRoundStar(mContext, bean.getStarImg(), ivStar);
        } else if (item instanceof ArticleData.ArticleBean) {
            ArticleData.ArticleBean bean = (ArticleData.ArticleBean) item;
            helper.setChecked(R.id.check, "1".equals(bean.getTaskSwitchStatus()))
                    .setText(R.id.tv_name, bean.getTitle());
            ivStar.setVisibility(View.GONE);
            ivGroup.setVisibility(View.GONE);
            labelStar.setVisibility(View.GONE);
            labelGroup.setVisibility(View.GONE);
        }
    }
}
