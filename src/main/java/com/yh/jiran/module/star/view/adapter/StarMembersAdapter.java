/*
 * Binds member rows with name and avatar, and registers clicks on the avatar, name, operate and
 * talk views, which BaseQuickAdapter reports through its item-child click listener. The talk
 * button is hidden on the row whose id matches the logged-in user from AccountManager. In host
 * view the operate button and mute text depend on the user's star type and status; otherwise both
 * are hidden.
 */
package com.yh.jiran.module.star.view.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.TimeUtil;
import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class StarMembersAdapter extends BaseQuickAdapter<StarUserBean, BaseViewHolder> {

	private List<StarUserBean> mDatas;

	private boolean mHostView;

	public StarMembersAdapter(@Nullable List<StarUserBean> data) {
		this(data, false);
	}

	public StarMembersAdapter(@Nullable List<StarUserBean> data, boolean hostView) {
		super(R.layout.item_star_members_layout, data);
		mHostView = hostView;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(BaseViewHolder helper, StarUserBean item) {
		String userStarType = item.getUserStarType();
		String status = item.getStatus();

		AppCompatTextView tvMute = helper.getView(R.id.tv_mute);
		AppCompatImageView ivOperate = helper.getView(R.id.iv_operate);
		AppCompatImageView ivTalk = helper.getView(R.id.iv_talk);

		// Click targets are registered on every bind; whichever item-child click listener the
		// owner sets on the adapter receives them.
		helper.setText(R.id.tv_name, item.getUserName())
				.addOnClickListener(R.id.iv_image)
				.addOnClickListener(R.id.iv_operate)
				.addOnClickListener(R.id.iv_talk)
				.addOnClickListener(R.id.tv_name);
		GlideLoader.loadUser(mContext, item.getUserImg(), (ImageView) helper.getView(R.id.iv_image));

		//如果是当前用户自己则不显示私信交流按钮
		ivTalk.setVisibility(item.getId().equals(AccountManager.getInstance().current().getUserId()) ? View.GONE : View.VISIBLE);

		if (mHostView) {
			// In host view, only star type "3" hides the operate button.
			if ("3".equals(userStarType)) {
				ivOperate.setVisibility(View.GONE);
			} else {
				ivOperate.setVisibility(View.VISIBLE);
			}
			// Same mute rule as StarMemberAdapter: "2" shows the remaining ban time, or a fixed
			// fallback when banTime is empty; "3" shows a fixed label; any other status hides the
			// view.
			if ("2".equals(status) || "3".equals(status)) {
				tvMute.setVisibility(View.VISIBLE);
				if ("2".equals(status)) {
					tvMute.setText("禁言剩余：" + (TextUtils.isEmpty(item.getBanTime()) ? "2天23小时" : TimeUtil.getLeftBanTime(item.getBanTime())));
				} else {
					tvMute.setText("永久禁言");
				}
			} else {
				tvMute.setVisibility(View.GONE);
			}

		} else {
			ivOperate.setVisibility(View.GONE);
			tvMute.setVisibility(View.GONE);
		}

	}
}
