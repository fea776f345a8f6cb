/*
 * Shows a list of CheckStringBean rows, each bound through the item_text_select_layout row layout.
 */
package com.yh.jiran.module.common;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;

import java.util.List;

public class SimpleCheckAdapter extends BaseQuickAdapter<CheckStringBean, BaseViewHolder> {
    public SimpleCheckAdapter(@Nullable List<CheckStringBean> data) {
        super(R.layout.item_text_select_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckStringBean item) {
        // Text and checked state go to the same view id, so that view must accept both. The
        // checked state is set on every bind, so a reused row shows the current item's state.
        helper.setText(R.id.text, item.getText())
                .setChecked(R.id.text, item.isChecked());
    }
}
