/*
 * Binds a member picker: each StarUserBean row shows name, check state and circular avatar. Its
 * comma-separated label string appears in a nested flow-laid RecyclerView backed by LabelAdapter.
 * Taps on the row's layout are forwarded as child clicks.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.recycler.FlowLayoutManager;

import java.util.Arrays;
import java.util.List;

public class StarAddMemberAdapter extends BaseQuickAdapter<StarUserBean, BaseViewHolder> {


    public StarAddMemberAdapter(@Nullable List<StarUserBean> data) {
        super(R.layout.item_star_add_member_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarUserBean item) {
        // The checkbox only mirrors isCheck, and taps come through the layout's child click.
        helper.setText(R.id.tv_name, item.getUserName())
            .setChecked(R.id.check, item.isCheck())
            .addOnClickListener(R.id.layout);
        GlideLoader.loadUserCircle(mContext, item.getUserImg(), helper.getView(R.id.iv_image));

        RecyclerView recyclerView = helper.getView(R.id.recycler_label);
        // An empty label string hides the nested list entirely, not just its contents.
        if (TextUtils.isEmpty(item.getLable())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            initLabels(item.getLable(), recyclerView);
        }
    }


    /**
     * Runs on every bind, creating a fresh FlowLayoutManager and LabelAdapter. String.split drops
     * trailing empty pieces, so "a,b," gives two chips, while "a,,b" keeps an empty middle chip.
     * Nested scrolling is turned off so the outer list handles scrolling.
     */
    private void initLabels(String strLabels, RecyclerView view) {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(mContext, true);
        view.setLayoutManager(flowLayoutManager);
        view.setNestedScrollingEnabled(false);
        view.setFocusableInTouchMode(false);
        view.requestFocus();
        view.setAdapter(new LabelAdapter(Arrays.asList(strLabels.split(","))));
    }
}
