/*
 * Binds member rows for a RecyclerView through BaseQuickAdapter, showing each StarUserBean's name,
 * avatar (loaded by GlideLoader) and integral score. The hostView flag is fixed at construction
 * and decides whether the label flow list and the mute text appear; when it is false, both are
 * hidden on every row. Labels come from a comma-separated string, which initLabels turns into a
 * nested LabelAdapter.
 */
package com.yh.jiran.module.star.view.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.TimeUtil;
import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.recycler.FlowLayoutManager;

import java.util.Arrays;
import java.util.List;

public class StarMemberAdapter extends BaseQuickAdapter<StarUserBean, BaseViewHolder> {

	/**
	 * Set once in the constructor; true lets convert show the label and mute views.
	 */
	private boolean mHostView;

	public StarMemberAdapter(@Nullable List<StarUserBean> data) {
		this(data, false);
	}

	public StarMemberAdapter(@Nullable List<StarUserBean> data, boolean hostView) {
		super(R.layout.item_star_member_layout, data);
		mHostView = hostView;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(BaseViewHolder helper, StarUserBean item) {
		String status = item.getStatus();

		AppCompatTextView tvMute = helper.getView(R.id.tv_mute);
		TextView tvScore = helper.getView(R.id.tv_score);
		TextView tvScoreUnit = helper.getView(R.id.tv_score_unit);
		RecyclerView recyclerLabel = helper.getView(R.id.recycler_label);

		helper.setText(R.id.tv_name, item.getUserName());
		GlideLoader.loadUser(mContext, item.getUserImg(), (ImageView) helper.getView(R.id.iv_image));

		int score = item.getIntegral();
		// A score of zero is drawn grey and any other value, negatives included, orange; the text
		// is passed as a String because setText with an int would be read as a resource id.
		tvScore.setTextColor(ContextCompat.getColor(mContext, score == 0 ? R.color.colorGrey2 : R.color.color_orange));
		tvScore.setText(score + "");

		// Every branch sets visibility explicitly because a recycled view keeps whatever the
		// previous row left on it.
		if (mHostView) {
			if (TextUtils.isEmpty(item.getLable())) {
				recyclerLabel.setVisibility(View.GONE);
			} else {
				recyclerLabel.setVisibility(View.VISIBLE);
				initLabels(item.getLable(), recyclerLabel);
			}
			// Only status "2" and "3" show the mute text. "2" shows the remaining time from
			// banTime, or a fixed fallback when banTime is empty; "3" shows a fixed label.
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
			recyclerLabel.setVisibility(View.GONE);
			tvMute.setVisibility(View.GONE);
		}

	}

	/**
	 * Runs on each bind, replacing the layout manager and adapter. String.split drops trailing
	 * empty strings, so "a,b," yields two labels, while "a,,b" keeps an empty middle label.
	 */
	private void initLabels(String lable, RecyclerView recyclerLabel) {
		recyclerLabel.setLayoutManager(new FlowLayoutManager(mContext, true));
		recyclerLabel.setNestedScrollingEnabled(false);
		recyclerLabel.setFocusableInTouchMode(false);
		recyclerLabel.requestFocus();
		recyclerLabel.setAdapter(new LabelAdapter(Arrays.asList(lable.split(","))));
	}

}
