/*
 * Lists users holding a permission, plus an entry with id "add" drawn as an add button. Since no
 * layout is passed to super, both layouts come from the multi-type delegate. User rows show name
 * and circular portrait, and their delete icon is forwarded as a child click.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.PermissionBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class PermissionUserAdapter extends BaseQuickAdapter<PermissionBean, BaseViewHolder> {

    public PermissionUserAdapter(@Nullable List<PermissionBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<PermissionBean>() {
            @Override
            protected int getItemType(PermissionBean entity) {
                // Only an id of exactly "add" selects the add-button layout.
                return "add".equals(entity.getId()) ? 2 : 1;
            }
        });

        // Type 1 is a user row, type 2 the add button.
        getMultiTypeDelegate().registerItemType(1, R.layout.item_permission_user_layout)
            .registerItemType(2, R.layout.item_add_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionBean item) {
        // The add row binds nothing, so taps on it arrive through the ordinary item click.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_name, item.getUserName())
                .addOnClickListener(R.id.iv_delete);
            GlideLoader.loadUserCircle(mContext, item.getUserImg(), helper.getView(R.id.iv_portrait));
        }
    }
}
