package com.yh.jiran.module.user.view.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

/**
 * One user a row: portrait, name, introduction and one of three follow labels, "关注" when not
 * followed, "已关注" when followed, "互相关注" when the user also follows back. Each label is a child
 * click.
 */
public class UserMutualAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public UserMutualAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_user_mutual_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        boolean concern = "1".equals(item.isConcern);
        boolean concerned = "1".equals(item.isConcerned);
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_desc, TextUtils.isEmpty(item.userIntroduct) ? mContext.getString(R.string.user_home_desc_default) : item.userIntroduct)
                .setVisible(R.id.tv_operate, !concern)
                .setVisible(R.id.tv_done, concern && !concerned)
                .setVisible(R.id.tv_mutual, concern && concerned)
                .addOnClickListener(R.id.tv_operate, R.id.tv_done, R.id.tv_mutual);
        GlideLoader.loadUser(mContext, item.userImg, helper.getView(R.id.iv_portrait));
    }
}
