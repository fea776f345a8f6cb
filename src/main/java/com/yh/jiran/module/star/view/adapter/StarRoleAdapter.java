/*
 * Shows roles as expandable groups whose sub rows are members, built on SubRecyclerAdapter with a
 * list of DataTree groups and subs. setNewData stores the list for the bind callbacks and passes
 * it to the base class. Group rows show the role name, the member count and an arrow chosen from
 * the base class's per-group expansion flags. A sub item with id "add" becomes an add button;
 * other sub items show avatar, name, labels and a delete button. Clicks go to optional listeners,
 * which are null-checked when the click happens.
 */
package com.yh.jiran.module.star.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.recycler.FlowLayoutManager;
import com.yh.ui.recycler.sub.SubRecyclerAdapter;

import java.util.Arrays;
import java.util.List;

public class StarRoleAdapter extends SubRecyclerAdapter<StarRoleAdapter.GroupItemViewHolder, StarRoleAdapter.SubItemViewHolder, LabelBean, LabelBean> {

	/**
	 * The same list handed to notifyNewData; the bind methods index it by groupPosition and
	 * subPosition, so setNewData must be called before any row binds.
	 */
	private List<DataTree<LabelBean, LabelBean>> mDatas;

	private OnSubItemDeleteListener mSubItemDeleteListener;

	private OnGroupItemClickListener mGroupItemClickListener;

	private OnSubAddMemberListener mSubAddMemberListener;

	/**
	 * Overwrites every entry of the base class's expansion flags and then redraws all rows; no
	 * groups are added or removed.
	 */
	public void refreshExpandAll(boolean isExpanded) {
		for (int i = 0; i < mGroupItemStatus.size(); i++) {
			mGroupItemStatus.set(i, isExpanded);
		}
		notifyDataSetChanged();
	}

	public void setNewData(List<DataTree<LabelBean, LabelBean>> datas) {
		mDatas = datas;
		notifyNewData(mDatas);
	}

	public void setSubItemDeleteListener(OnSubItemDeleteListener subItemDeleteListener) {
		mSubItemDeleteListener = subItemDeleteListener;
	}

	public void setGroupItemClickListener(OnGroupItemClickListener groupItemClickListener) {
		mGroupItemClickListener = groupItemClickListener;
	}

	public void setSubAddMemberListener(OnSubAddMemberListener subAddMemberListener) {
		mSubAddMemberListener = subAddMemberListener;
	}

	public StarRoleAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder createGroupItemViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_label_group_layout, parent, false);
		return new GroupItemViewHolder(view);
	}

	@Override
	public RecyclerView.ViewHolder createSubItemViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_label_sub_layout, parent, false);
		return new SubItemViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void bindGroupItemViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int position) {
		GroupItemViewHolder viewHolder = (GroupItemViewHolder) holder;
		viewHolder.tvLabel.setText(mDatas.get(groupPosition).getGroup().getRoleName());

		// A null number shows "0人"; otherwise the number gets the 人 suffix, so 5 becomes "5人".
		viewHolder.tvNumber.setText(mDatas.get(groupPosition).getGroup().getNumber() == null ? "0人" : mDatas.get(groupPosition).getGroup().getNumber() + "人");
		// Up arrow when the group's flag in mGroupItemStatus is true, down arrow when it is false.
		viewHolder.tvNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, mGroupItemStatus.get(groupPosition) ? R.drawable.vector_more_up_13 : R.drawable.vector_more_down_13, 0);
	}

	@Override
	public void bindSubItemViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subPosition, int position) {
		LabelBean subItem = mDatas.get(groupPosition).getSubs().get(subPosition);
		LabelBean groupItem = mDatas.get(groupPosition).getGroup();
		// A sub item whose id is "add" is a placeholder: the member layout is hidden and only the
		// add text is shown. Both branches set both visibilities because holders are reused across
		// the two kinds of row.
		if ("add".equals(subItem.getId())) {
			SubItemViewHolder viewHolder = (SubItemViewHolder) holder;
			viewHolder.layout.setVisibility(View.GONE);
			viewHolder.tvAdd.setVisibility(View.VISIBLE);
			// The listener field is read at click time, so a listener set after binding still
			// applies; it receives the group's id and position.
			viewHolder.tvAdd.setOnClickListener(v -> {
				if (mSubAddMemberListener != null) {
					mSubAddMemberListener.add(mDatas.get(groupPosition).getGroup().getId(), groupPosition);
				}
			});
		} else {
			SubItemViewHolder viewHolder = (SubItemViewHolder) holder;
			viewHolder.layout.setVisibility(View.VISIBLE);
			viewHolder.tvAdd.setVisibility(View.GONE);
			viewHolder.tvName.setText(subItem.getUserName());
			GlideLoader.loadUserCircle(mContext, subItem.getUserImg(), viewHolder.ivPortrait);
			if (TextUtils.isEmpty(subItem.getLable())) {
				viewHolder.recyclerLabel.setVisibility(View.GONE);
			} else {
				viewHolder.recyclerLabel.setVisibility(View.VISIBLE);
				initLabels(subItem.getLable(), viewHolder.recyclerLabel);
			}
			// Passes the positions captured at bind time along with the group id and the sub
			// item's id.
			viewHolder.ivDelete.setOnClickListener(v -> {
				if (mSubItemDeleteListener != null) {
					mSubItemDeleteListener.delete(groupPosition, subPosition, mDatas.get(groupPosition).getGroup().getId(), subItem.getId());
				}
			});
		}
	}

	/**
	 * Same as in StarMemberAdapter: splits the comma string into labels and installs a new flow
	 * layout manager and LabelAdapter on every bind.
	 */
	private void initLabels(String lable, RecyclerView recyclerLabel) {
		recyclerLabel.setLayoutManager(new FlowLayoutManager(mContext, true));
		recyclerLabel.setNestedScrollingEnabled(false);
		recyclerLabel.setFocusableInTouchMode(false);
		recyclerLabel.requestFocus();
		recyclerLabel.setAdapter(new LabelAdapter(Arrays.asList(lable.split(","))));
	}

	@Override
	public boolean setExpandDefault() {
		return false;
	}

	@Override
	public boolean setExpandable() {
		return true;
	}

	@Override
	public void onGroupItemClick(boolean isExpand, GroupItemViewHolder holder, int groupPosition) {
		// Picks the arrow from the isExpand value the base class passes in, down when true and up
		// when false, then forwards the same value to the optional group listener.
		holder.tvNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpand ? R.drawable.vector_more_down_13 : R.drawable.vector_more_up_13, 0);

		if (mGroupItemClickListener != null) {
			mGroupItemClickListener.onClick(groupPosition, isExpand);
		}
	}

	@Override
	public void onSubItemClick(SubItemViewHolder holder, int groupPosition, int subPosition) {

	}

	static class GroupItemViewHolder extends RecyclerView.ViewHolder {
		TextView tvLabel;
		TextView tvNumber;

		public GroupItemViewHolder(@NonNull View itemView) {
			super(itemView);
			tvLabel = itemView.findViewById(R.id.tv_label);
			tvNumber = itemView.findViewById(R.id.tv_number);
		}
	}

	static class SubItemViewHolder extends RecyclerView.ViewHolder {
		ImageView ivPortrait;
		TextView tvName;
		ImageView ivDelete;
		RecyclerView recyclerLabel;
		TextView tvAdd;

		/**
		 * Wraps the member content and is hidden when the row is the add placeholder.
		 */
		RelativeLayout layout;

		public SubItemViewHolder(@NonNull View itemView) {
			super(itemView);
			ivPortrait = itemView.findViewById(R.id.iv_image);
			tvName = itemView.findViewById(R.id.tv_name);
			ivDelete = itemView.findViewById(R.id.iv_delete);
			recyclerLabel = itemView.findViewById(R.id.recycler_label);
			tvAdd = itemView.findViewById(R.id.tv_add);
			layout = itemView.findViewById(R.id.layout);
		}
	}

	/**
	 * Receives the group and sub positions plus the group id and the member id taken from the sub
	 * item.
	 */
	public interface OnSubItemDeleteListener {
		void delete(int groupPosition, int subPosition, String groupId, String userId);
	}

	public interface OnGroupItemClickListener {
		void onClick(int groupPosition, boolean isExpand);
	}

	public interface OnSubAddMemberListener {
		void add(String groupId, int groupPosition);
	}


}
