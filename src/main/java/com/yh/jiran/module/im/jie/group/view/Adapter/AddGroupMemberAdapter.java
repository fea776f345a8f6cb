/*
 * Binds each UserBean to one row: the user name as text, the check state from the bean's check
 * flag, and a circular avatar loaded through GlideLoader. The avatar is registered as a child
 * click target, so taps on it reach the adapter's item-child-click listener rather than the row
 * click.
 */
package com.yh.jiran.module.im.jie.group.view.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class AddGroupMemberAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    private Context mContext;

    /**
     * The context passed here is kept only for the avatar load in convert.
     */
    public AddGroupMemberAdapter(int layoutResId, @Nullable List<UserBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImageView imageView = helper.getView(R.id.iv_user_image);
        helper.setText(R.id.tv_fans_name, item.userName)
                .addOnClickListener(R.id.iv_user_image)
                .setChecked(R.id.check, item.check);

        GlideLoader.loadCircle(mContext, item.userImg, imageView);
    }
}
