/*
 * Binds one invite-code row per InviteCodeBean, showing the code, invited count, description and
 * creation time. The repeal button is registered as a child click so the owner's item-child-click
 * listener handles it.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.InviteCodeBean;

import java.util.List;

public class InviteCodeAdapter extends BaseQuickAdapter<InviteCodeBean, BaseViewHolder> {

    public InviteCodeAdapter(@Nullable List<InviteCodeBean> data) {
        super(R.layout.item_invite_code_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteCodeBean item) {

        // Maps inviteType "1" to "4" to a noun; any other value leaves the noun empty.
        String content = "";
        switch (item.getInviteType()) {
            case "1":
                content = "群";
                break;
            case "2":
                content = "动态";
                break;
            case "3":
                content = "聊天室";
                break;
            case "4":
                content = "文章";
                break;
        }
        // Type "3" with groupVisibility other than "1" uses the host-invite wording and drops the
        // noun. Otherwise the text reads "<username>分享的<noun>", e.g. type "4" from user A gives
        // "A分享的文章".
        if ("3".equals(item.getInviteType()) && !"1".equals(item.getGroupVisibility())) {
            content = "主理人" + item.getUsername() + "邀请";
        } else {
            content = item.getUsername() + "分享的" + content;
        }
        helper.setText(R.id.tv_code, item.getInviteCode())
                .setText(R.id.tv_number, "已邀请" + item.getInvitedNum() + "人")
                .setText(R.id.tv_content, content)
                .setText(R.id.tv_time, item.getCreateTime())
                .addOnClickListener(R.id.tv_repeal);
    }
}
