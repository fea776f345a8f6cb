/*
 * Lists roles by name, and each row's edit and delete icons are forwarded to the owner's
 * item-child-click listener.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.LabelBean;

import java.util.List;

public class RoleEditAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {

    public RoleEditAdapter(@Nullable List<LabelBean> data) {
        super(R.layout.item_role_edit_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean item) {
        // Both icons share one child-click listener, which tells them apart by view id.
        helper.setText(R.id.tv_role, item.getRoleName())
            .addOnClickListener(R.id.iv_edit)
            .addOnClickListener(R.id.iv_delete);
    }
}
