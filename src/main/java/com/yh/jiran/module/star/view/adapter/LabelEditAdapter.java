/*
 * Lists LabelBean roles as checkable rows. An entry whose id is "new" uses a separate new-label
 * layout that binds no data.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.LabelBean;

import java.util.List;

public class LabelEditAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {

    public LabelEditAdapter(@Nullable List<LabelBean> data) {
        super(R.layout.item_label_edit_layout, data);
        setMultiTypeDelegate(new MultiTypeDelegate<LabelBean>() {
            @Override
            protected int getItemType(LabelBean entity) {
                // Only an id of exactly "new" selects type 2; every other id, including other
                // strings, is a checkable role.
                return "new".equals(entity.getId()) ? 2 : 1;
            }
        });
        // Type 1 is the checkbox row, type 2 the new-label row.
        getMultiTypeDelegate().registerItemType(1, R.layout.item_label_edit_layout)
            .registerItemType(2, R.layout.item_label_edit_new_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean item) {
        // The checkbox text is the role name and its state comes from item.check. Type 2 rows are
        // left as inflated.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.check, item.getRoleName()).setChecked(R.id.check, item.check);
        }
    }
}
