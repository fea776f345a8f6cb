/*
 * Binds mining detail rows, each an article, group or star item chosen by getType, showing
 * invitation count, points released and either a start time or a paused marker. One running flag
 * drives both the text colours and which of the pause, continue and paused views appear. The pause
 * and continue views are registered as child clicks, so the hosting screen handles toggling.
 */
package com.yh.jiran.module.mining.view.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.mining.model.entity.MiningDetailBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class MiningDetailAdapter extends BaseQuickAdapter<MiningDetailBean, BaseViewHolder> {

    public MiningDetailAdapter(@Nullable List<MiningDetailBean> data) {
        super(R.layout.item_mining_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiningDetailBean item) {
        ImageView ivStar = helper.getView(R.id.iv_star);
        ImageView ivGroup = helper.getView(R.id.iv_group);
        TextView labelStar = helper.getView(R.id.label_star);
        TextView tvName = helper.getView(R.id.tv_name);
        // Star items (type 3) read getStatus while other types read getTaskSwitchStatus; e.g. a
        // type 3 item with status "1" is checked, showing tv_pause and tv_time in the darker
        // colours and hiding tv_continue and tv_paused.
        boolean checked = "1".equals(item.getType() == 3 ? item.getStatus() : item.getTaskSwitchStatus());
        // An empty count or points value shows as 0, and the time falls back to the creation time
        // when no task start time is set.
        helper.setText(R.id.tv_total, "累积邀请：" + (TextUtils.isEmpty(item.getCt()) ? 0 : item.getCt()))
                .setText(R.id.tv_release, "发放积分：" + (TextUtils.isEmpty(item.getIntegral()) ? 0 : item.getIntegral()))
                .setText(R.id.tv_time, TextUtils.isEmpty(item.getTaskStartTime()) ? item.getCreateTime() : item.getTaskStartTime())
                .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, checked ? R.color.textDark1 : R.color.colorGrey3))
                .setTextColor(R.id.tv_total, ContextCompat.getColor(mContext, checked ? R.color.colorGrey2 : R.color.colorGrey3))
                .setTextColor(R.id.tv_release, ContextCompat.getColor(mContext, checked ? R.color.colorGrey2 : R.color.colorGrey3))
                .setVisible(R.id.tv_pause, checked)
                .setVisible(R.id.tv_continue, !checked)
                .setVisible(R.id.tv_paused, !checked)
                .setVisible(R.id.tv_time, checked)
                .addOnClickListener(R.id.tv_pause)
                .addOnClickListener(R.id.tv_continue);
        // An unknown type leaves image and label visibility as the previous bind of this recycled
        // view left them, and the name text unchanged.
        switch (item.getType()) {
            case 1://文章
                ivStar.setVisibility(View.GONE);
                ivGroup.setVisibility(View.GONE);
                labelStar.setVisibility(View.GONE);
                tvName.setText(item.getTitle());
                break;
            case 2://群组
                ivStar.setVisibility(View.GONE);
                ivGroup.setVisibility(View.VISIBLE);
                labelStar.setVisibility(View.GONE);
                tvName.setText(item.getGroupName());
                GlideLoader.loadCircle(mContext, item.getGroupImg(), ivGroup);
                break;
            case 3://星球
                ivStar.setVisibility(View.VISIBLE);
                ivGroup.setVisibility(View.GONE);
                labelStar.setVisibility(View.VISIBLE);
                tvName.setText(item.getStarName());
                GlideLoader.loadRoundStar(mContext, item.getStarImg(), ivStar);
                break;
            default:
                break;
        }
    }
}
