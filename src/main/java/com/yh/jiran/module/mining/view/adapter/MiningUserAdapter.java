/*
 * Binds user rows showing name, circular avatar, a running total and points; the type passed to
 * the constructor decides the wording of the total.
 */
package com.yh.jiran.module.mining.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.mining.model.entity.MiningUserBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class MiningUserAdapter extends BaseQuickAdapter<MiningUserBean, BaseViewHolder> {
    /**
     * Fixed at construction; 1 selects the reading-count label and any other value the
     * invitation-count label.
     */
    private int mType;

    public MiningUserAdapter(@Nullable List<MiningUserBean> data, int type) {
        super(R.layout.item_mining_user_layout, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MiningUserBean item) {
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_total, (mType == 1 ? "累积阅读：" : "累积邀请：") + item.getCt())
                .setText(R.id.tv_score, item.getIntegral());
        GlideLoader.loadUserCircle(mContext, item.getUserImg(), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
