/*
 * Renders each group as a row with its name, member count, description and image. The join button
 * appears only when the adapter was created with in set to false.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.NumberUtil;
import com.yh.jiran.R;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

/**
 * 聊天室群列表
 */

public class ChatRoomQuickAdapter extends BaseQuickAdapter<GroupInfoBean, BaseViewHolder> {

    /**
     * Set once in the constructor; true hides the join button in every row.
     */
    private boolean mIn;
    public ChatRoomQuickAdapter(@Nullable List<GroupInfoBean> data, boolean in) {
        super(R.layout.item_star_groups_layout, data);
        mIn = in;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean item) {
        // The member count goes through NumberUtil.parseToK and is shown in parentheses after the
        // name. The disabled join label is always hidden, and taps on the join button go to the
        // adapter's child-click listener.
        helper.setText(R.id.tv_name, item.getGroupName() + "(" + NumberUtil.parseToK(Integer.valueOf(item.getMember()).intValue()) + ")")
                .setText(R.id.tv_desc, item.getGroupIntroduct())
                .setVisible(R.id.tv_join_enable, !mIn)
                .setVisible(R.id.tv_join_disable, false)
                .addOnClickListener(R.id.tv_join_enable);
        GlideLoader.load(mContext, item.getGroupImg(), (ImageView) helper.getView(R.id.iv_group));
    }
}
