/*
 * Shows a list of label strings as chips. When built with withEdit, entries equal to "edit" use a
 * second layout whose edit button is reported as a child click.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.yh.jiran.R;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Fixed at construction; without it an "edit" entry renders as plain text.
     */
    private boolean mWithEdit;


    /**
     * Defaults to no edit entry, so every string is shown as label text.
     */
    public LabelAdapter(@Nullable List<String> data) {
        this(data, false);
    }


    public LabelAdapter(@Nullable List<String> data, boolean withEdit) {
        super(R.layout.item_member_label_layout, data);
        mWithEdit = withEdit;
        // Type 2 needs both mWithEdit and the exact string "edit"; e.g. withEdit false with "edit"
        // gives type 1 and shows "edit" as a label.
        setMultiTypeDelegate(new MultiTypeDelegate<String>() {
            @Override
            protected int getItemType(String entity) {
                return mWithEdit && "edit".equals(entity) ? 2 : 1;
            }
        });

        // The delegate's mapping decides the layout for each type; type 1 reuses the layout passed
        // to super.
        getMultiTypeDelegate().registerItemType(1, R.layout.item_member_label_layout)
            .registerItemType(2, R.layout.item_member_label_edit_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Type 1 shows the string; type 2 sets no text and only forwards taps on tv_edit.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_label, item);
        } else if (helper.getItemViewType() == 2) {
            helper.addOnClickListener(R.id.tv_edit);
        }
    }
}
