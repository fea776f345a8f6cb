/*
 * Binds chat-room member data to list rows through two nested adapters: one shows muted users with
 * their remaining or permanent mute status, and the other shows room members plus an add-member
 * entry. The base quick adapter calls convert for each row with a holder for the layout given at
 * construction. Both adapters load avatars through the shared image loader.
 */
package com.yh.jiran.module.im.jie.star_group;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.TimeUtil;
import com.yh.jiran.R;
import com.yh.jiran.module.im.jie.common.UserInfoBean;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class Adapter {

    public static class ChatRoomMuteAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

        public ChatRoomMuteAdapter(@Nullable List<UserInfoBean> data) {
            super(R.layout.item_star_mute_layout, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, UserInfoBean item) {
            // The mute-status view is fetched once so that both branches below can write into it.
            AppCompatTextView tvMute = helper.getView(R.id.tv_mute);
            helper
                    .setText(R.id.tv_name, item.userName)
                    .addOnClickListener(R.id.iv_image)
                    .addOnClickListener(R.id.tv_name)
                    .addOnClickListener(R.id.tv_operate);

            GlideLoader.loadUser(mContext, item.userImg, helper.getView(R.id.iv_image));
            // State 1 shows the remaining time computed from banTime. An empty banTime falls back
            // to a fixed text instead of parsing. Every other state value is shown as a permanent
            // mute.
            if (1 == item.operationState) {
                String time = TextUtils.isEmpty(item.banTime) ? "2天23小时" : TimeUtil.getLeftBanTime(item.banTime);
                tvMute.setText("禁言剩余：" + time);
            } else {
                tvMute.setText("永久禁言");
            }
        }
    }

    public static class ChatRoomInfoAdapter extends BaseQuickAdapter<GroupUserBean, BaseViewHolder> {

        public ChatRoomInfoAdapter(int layoutResId, @Nullable List<GroupUserBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupUserBean item) {
            ImageView imgHead = helper.getView(R.id.iv_chat_room_item_member);

            helper.setText(R.id.tv_chat_room_item_member_name, item.getUserName());
            // An entry whose name equals the add-member string gets the local add icon instead of
            // a remote avatar.
            if (mContext.getString(R.string.im_add_member).equals(item.getUserName())) {

                imgHead.setImageResource(R.drawable.ic_vector_members_add);

            } else {
                GlideLoader.loadUser(mContext, item.getUserImg(), imgHead);
            }
        }
    }
}
