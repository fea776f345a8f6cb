/*
 * Shows a two-level list on top of SubRecyclerAdapter: each GroupTypeBean is a header and its
 * GroupInfoBean entries are rows beneath it. setNewData stores the tree in mDatas and passes it to
 * notifyNewData. The bind methods and onSubItemClick then index into that same list by group and
 * row position, so data must be set before any row is bound. mHostView is fixed in the constructor
 * and picks the wording of the mining prompt and its help dialog. Join-button taps and row taps go
 * to listeners that may still be null.
 */
package com.yh.jiran.module.star.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.core.utils.NumberUtil;
import com.yh.jiran.R;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.entity.GroupTypeBean;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.recycler.sub.SubRecyclerAdapter;

import java.util.List;

public class GroupListsAdapter extends SubRecyclerAdapter<GroupListsAdapter.GroupItemViewHolder,
        GroupListsAdapter.SubItemViewHolder, GroupTypeBean, GroupInfoBean> {

    /**
     * When true, the header prompt and dialog use the host wording ("如何发布挖矿任务？" and the
     * task-publishing message); otherwise they use the member wording.
     */
    private boolean mHostView;
    /**
     * Shared by binding and click handling, and replaced as a whole by setNewData; positions from
     * the base adapter are used as indexes into it.
     */
    private List<DataTree<GroupTypeBean, GroupInfoBean>> mDatas;
    private OnSubItemClickListener mSubItemClickListener;
    /**
     * Receives the row's id and the same joined state that binding uses to hide the join button,
     * so the receiver can tell open from join.
     */
    public interface OnSubItemClickListener {
        void onSubItemClick(int groupPosition, int subPosition, String id, boolean isJoin);
    }
    private OnJoinGroupListener mJoinGroupListener;
    /**
     * Called from a row's join button with the group and row positions and the group id captured
     * when the row was bound.
     */
    public interface OnJoinGroupListener {
        void join(int groupPosition, int subPosition, String id);
    }
    private OnMiningTipListener mMiningTipListener;
    public interface OnMiningTipListener {
        void onTipShow(int groupPosition, TextView view);
    }


    public GroupListsAdapter(Context context, boolean hostView) {
        super(context);
        mHostView = hostView;
    }


    /**
     * Keeps the reference and hands the same list to the base adapter, so both sides read
     * identical positions.
     */
    public void setNewData(List<DataTree<GroupTypeBean, GroupInfoBean>> data) {
        mDatas = data;
        notifyNewData(mDatas);
    }


    public void setJoinGroupListener(OnJoinGroupListener listener) {
        mJoinGroupListener = listener;
    }


    public void setSubItemClickListener(OnSubItemClickListener listener) {
        mSubItemClickListener = listener;
    }


    public void setMiningTipListener(OnMiningTipListener listener) {
        mMiningTipListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder createGroupItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_star_groups_header_layout,
                parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createSubItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_star_groups_layout,
                parent, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void bindGroupItemViewHolder(RecyclerView.ViewHolder holder,
                                        int groupPosition, int itemPosition) {
        // Header label rule: an id of "no_classify" or an empty type name both give "未分类". For
        // example, id "no_classify" with name "X" shows "未分类", id "7" with name "X" shows "X", and
        // id "7" with an empty name shows "未分类". The mining link and the divider are shown only
        // when itemPosition is 0.
        GroupTypeBean bean = mDatas.get(groupPosition).getGroup();
        String classify = bean.getId();
        if (!"no_classify".equals(classify) && !TextUtils.isEmpty(bean.getGroupTypeName()))
            classify = bean.getGroupTypeName();
        else classify = "未分类";

        ((GroupItemViewHolder) holder).tvHeader.setText(classify);
        ((GroupItemViewHolder) holder).tvMining.setVisibility(itemPosition == 0 ? View.VISIBLE : View.GONE);
        ((GroupItemViewHolder) holder).line.setVisibility(itemPosition == 0 ? View.VISIBLE : View.GONE);

        ((GroupItemViewHolder) holder).tvMining.setText(mHostView ? "如何发布挖矿任务？" : "如何挖矿？");
        // Both strings are captured by the click lambda below, so each header's dialog reflects
        // mHostView as it was at bind time.
        String title = mHostView ? "发布挖矿任务" : "挖矿";
        String message = mHostView ? "挖矿是以积分奖励的形式，鼓励成员分享文章、邀请好友加入。在“挖矿任务”中可以发布任务" :
                "将有“挖矿”的文章或聊天室分享到微信，文章被阅读或邀请好友加入后，可获得积分奖励";
        ((GroupItemViewHolder) holder).tvMining.setOnClickListener(v -> {
            // A new dialog is built on every tap, and its positive button only dismisses it.
            new JrDialog(mContext)
                    .title(title)
                    .message(message)
                    .positive((dialog, which) -> dialog.dismiss())
                    .show();
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindSubItemViewHolder(RecyclerView.ViewHolder holder, int groupPosition,
                                      int itemPosition, int subPosition) {
        // The row bean is taken from the group's subs by itemPosition, the same index that the
        // join listener reports as its row position.
        GroupInfoBean bean = mDatas.get(groupPosition).getSubs().get(itemPosition);

        Log.d("TempLog", "星球群组列表:" + bean);

        // Rows under the group with id "in" count as joined whatever their flag. inIn marks rows
        // joined by flag outside that group. Example: group "7" with flag "1" and canJoin "1"
        // shows the tvIn badge and hides the join button. Group "7" with flag "0" and canJoin "1"
        // shows only the join button. Group "in" shows neither.
        boolean isIn = "in".equals(mDatas.get(groupPosition).getGroup().getId());
        boolean isJoin = isIn || "1".equals(bean.getIsJoinGroup());
        boolean inIn = !"in".equals(mDatas.get(groupPosition).getGroup().getId())
                && "1".equals(bean.getIsJoinGroup());
        // canJoin gates both the badge and the join button; unless it is "1", both are INVISIBLE,
        // which keeps their space in the layout.
        boolean canJoin = "1".equals(bean.getCanJoin());
        // The name line appends the member count run through NumberUtil.parseToK in parentheses.
        // The private icon shows only for visibility "2", and the mining tag only when the task
        // switch is "1".
        GlideLoader.load(mContext, bean.getGroupImg(), ((SubItemViewHolder) holder).ivGroup);
        ((SubItemViewHolder) holder).ivPrivate.setVisibility("2".equals(bean.getGroupVisibility())
                ? View.VISIBLE : View.INVISIBLE);
        ((SubItemViewHolder) holder).tvName.setText(bean.getGroupName() +
                "(" + NumberUtil.parseToK(Integer.valueOf(bean.getMember())) + ")");
        ((SubItemViewHolder) holder).tvMining.setVisibility("1".equals(bean.getTaskSwitchStatus()) ? View.VISIBLE : View.GONE);
        ((SubItemViewHolder) holder).tvDesc.setText(bean.getGroupIntroduct());
        ((SubItemViewHolder) holder).tvIn.setVisibility(inIn && canJoin ? View.VISIBLE : View.INVISIBLE);
        ((SubItemViewHolder) holder).tvJoinEnabled.setVisibility(!isJoin && canJoin ? View.VISIBLE : View.INVISIBLE);
        ((SubItemViewHolder) holder).tvJoinEnabled.setOnClickListener(v -> {
            // A tap made before setJoinGroupListener is called is dropped.
            if (mJoinGroupListener != null) {
                mJoinGroupListener.join(groupPosition, itemPosition, bean.getId());
            }
        });
    }

    @Override
    public boolean setExpandable() {
        // Groups cannot be collapsed, and with setExpandDefault returning true they start open.
        return false;
    }

    @Override
    public boolean setExpandDefault() {
        return true;
    }

    @Override
    public void onGroupItemClick(boolean isExpand, GroupItemViewHolder holder, int groupPosition) {

    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupPosition, int subPosition) {
        // Recomputes joined state with the same rule as binding, so the listener sees the state
        // the row displayed.
        GroupInfoBean bean = mDatas.get(groupPosition).getSubs().get(subPosition);
        boolean isJoin = "in".equals(mDatas.get(groupPosition).getGroup().getId())
                || "1".equals(bean.getIsJoinGroup());

        if (mSubItemClickListener != null) {
            mSubItemClickListener.onSubItemClick(groupPosition, subPosition, bean.getId(), isJoin);
        }
    }

    /**
     * Header views are looked up once when the holder is created and reused on every rebind.
     */
    static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView tvMining;
        TextView tvHeader;

        public GroupItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_header);
            tvMining = itemView.findViewById(R.id.tv_mining);
            line = itemView.findViewById(R.id.line);
        }
    }


    /**
     * Row views are looked up once per holder; binding only changes their content and visibility.
     */
    static class SubItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMining;
        TextView tvDesc;
        TextView tvJoinEnabled;
        TextView tvIn;
        ImageView ivGroup;
        ImageView ivPrivate;

        public SubItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMining = itemView.findViewById(R.id.tv_mining);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvJoinEnabled = itemView.findViewById(R.id.tv_join_enable);
            tvIn = itemView.findViewById(R.id.tv_in);
            ivGroup = itemView.findViewById(R.id.iv_group);
            ivPrivate = itemView.findViewById(R.id.iv_private);
        }
    }
}
