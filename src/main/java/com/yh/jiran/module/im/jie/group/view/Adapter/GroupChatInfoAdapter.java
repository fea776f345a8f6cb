/*
 * Fills a grid of group members, one GroupUserBean per cell, with the member name and an avatar.
 * An entry whose name equals the im_add_member string is treated as the add-member button and gets
 * a fixed vector icon instead of a loaded image.
 */
package com.yh.jiran.module.im.jie.group.view.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class GroupChatInfoAdapter extends BaseQuickAdapter<GroupUserBean, BaseViewHolder> {
    private RequestOptions options;
    private Context context;

    public GroupChatInfoAdapter(int layoutResId, @Nullable List<GroupUserBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserBean item) {
        ImageView imageView = helper.getView(R.id.iv_member);
        helper.setText(R.id.tv_member_name, item.getUserName());
        // The match is by display name, so a real member whose name is exactly that string would
        // also show the add icon.
        if (mContext.getString(R.string.im_add_member).equals(item.getUserName())) {
            imageView.setImageResource(R.drawable.ic_vector_members_add);
        } else {
            GlideLoader.loadUser(mContext, item.getUserImg(), imageView);
        }
    }
}
