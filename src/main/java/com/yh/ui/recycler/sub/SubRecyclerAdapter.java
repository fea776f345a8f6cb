/*
 * Flattens a list of DataTree groups into one RecyclerView list, where each group gives a header
 * row followed, when expanded, by its sub rows. mGroupItemStatus holds one expanded flag per group
 * and is the shared state read by getItemCount, getItemViewType, getPositionByIndex and the header
 * click handler. It must be rebuilt through setDataTrees whenever the data list changes.
 * Subclasses supply the view holders, the binding and the click callbacks, while this adapter maps
 * flat positions to group and sub indexes and inserts or removes sub rows on header clicks.
 */
package com.yh.ui.recycler.sub;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SubRecyclerAdapter<GVH, SVH extends RecyclerView.ViewHolder, G, S> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<DataTree<G, S>> mDataTrees;
    protected boolean mExpandable;
    protected boolean mExpandDefault;
    /**
     * One flag per group, parallel to mDataTrees by index; true means the group's subs are shown
     * as rows.
     */
    protected List<Boolean> mGroupItemStatus = new ArrayList<Boolean>();

    public SubRecyclerAdapter(Context context) {

        this.mContext = context;
        // These abstract calls run inside the superclass constructor, so overrides cannot rely on
        // subclass fields, which are still unset at this point.
        this.mExpandable = setExpandable();
        this.mExpandDefault = setExpandDefault();
    }

    public void notifyNewData(List<DataTree<G, S>> dataTrees){

        setDataTrees(dataTrees);
    }

    public void setDataTrees( List<DataTree<G, S>> dataTrees){

        this.mDataTrees = dataTrees;
        // Resets every group to mExpandDefault, so expanded or collapsed state from earlier data
        // is discarded.
        initGroupItemStatus();
        this.notifyDataSetChanged();
    }

    public void initGroupItemStatus() {

        mGroupItemStatus.clear();
        // Requires mDataTrees to be non-null; adds one entry per group, in the same order.
        for(int i = 0; i < mDataTrees.size(); i++) {
            mGroupItemStatus.add(mExpandDefault);
        }
    }

    public abstract boolean setExpandable();
    public abstract boolean setExpandDefault();
    public abstract RecyclerView.ViewHolder createGroupItemViewHolder(ViewGroup parent);
    public abstract void bindGroupItemViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int resourceId);

    public abstract RecyclerView.ViewHolder createSubItemViewHolder(ViewGroup parent);
    public abstract void bindSubItemViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex, int resourceId);
    public abstract void onGroupItemClick(boolean expand, GVH groupViewHolder, int groupItemIndex);
    public abstract void onSubItemClick(SVH subViewHolder, int groupItemIndex, int subItemIndex);

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // The view types are the two ItemParams constants, which getItemViewType returns.
        if(viewType == ItemParams.GROUP_ITEM) {

            viewHolder = createGroupItemViewHolder(parent);
        } else if(viewType == ItemParams.SUB_ITEM) {

            viewHolder = createSubItemViewHolder(parent);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Resolves the flat position to its group and sub index; dataTree is captured so the click
        // handler knows how many sub rows to insert or remove.
        final ItemParams itemParams = getItemParamsByPosition(position);
        final DataTree<G, S> dataTree = mDataTrees.get(itemParams.getGroupItemIndex());

        if(itemParams.getViewType() == ItemParams.GROUP_ITEM) {

            // The adapter position is passed as resourceId, here and for sub rows.
            bindGroupItemViewHolder(holder, itemParams.getGroupItemIndex(), position);

            holder.itemView.setOnClickListener(v -> {

                int index = itemParams.getGroupItemIndex();

                if(mExpandable){

                    // The callback receives the state before the click, false while collapsed, and
                    // only then is the flag flipped.
                    if(!mGroupItemStatus.get(index)) {
                        onGroupItemClick(false, (GVH) holder, index);

                        // The flag changes before notifying, so getItemCount and position lookups
                        // already match the new row count when RecyclerView queries them. Sub rows
                        // sit directly after the header, hence getAdapterPosition() + 1; for
                        // example, a header at 3 with 2 subs inserts rows 4 and 5.
                        mGroupItemStatus.set(index, true);
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, dataTree.getSubs().size());
                    } else {
                        onGroupItemClick(true, (GVH) holder, index);

                        mGroupItemStatus.set(index, false);
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, dataTree.getSubs().size());
                    }
                } else {

                    // In this mode the flag never changes, so the callback always gets the
                    // negation of the group's initial state, and no rows are added or removed.
                    onGroupItemClick(!mGroupItemStatus.get(index), (GVH) holder, index);
                }
            });
        } else if (itemParams.getViewType() == ItemParams.SUB_ITEM) {

            bindSubItemViewHolder(holder, itemParams.getGroupItemIndex(), itemParams.getSubItemIndex(), position);

            holder.itemView.setOnClickListener(v -> {

                onSubItemClick((SVH) holder, itemParams.getGroupItemIndex(), itemParams.getSubItemIndex());
            });
        }

    }

    @Override
    public int getItemCount() {

        int itemCount = 0;

        // Returns 0 before any data is set, so mDataTrees is not read while it is still null.
        if(mGroupItemStatus.size() == 0) {
            return 0;
        }

        // Example: A expanded with 2 subs, B collapsed, and C expanded with 1 sub give 3 + 1 + 2 =
        // 6 rows.
        for(int i = 0; i < mDataTrees.size(); i++) {

            if(mGroupItemStatus.get(i)) {
                itemCount += mDataTrees.get(i).getSubs().size() + 1;
            } else {
                itemCount += 1;
            }
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemParamsByPosition(position).getViewType();
    }

    public int getPositionByIndex(int groupItemIndex, int subItemIndex) {

        int position = 0;

        // Returns -1 only when groupItemIndex exceeds the group count.
        if(groupItemIndex > mDataTrees.size()) return -1;

        // Sums the header and visible subs of each earlier group, then adds subItemIndex to the
        // target group's header position, so 0 gives the header itself; with the A/B/C example,
        // group 2 and sub 0 give 3 + 1 + 0 = 4.
        for(int i = 0; i < groupItemIndex; i++) {

            int subs = 0;

            if(mGroupItemStatus.get(i)) {
                subs = mDataTrees.get(i).getSubs().size();
            }
            position += subs + 1;
        }
        position += subItemIndex;
        return position;
    }

    /**
     * i tracks the flat position of group index's header, and the walk moves group by group until
     * i reaches or passes position. With no groups, the loop is skipped and a default header at
     * group 0 is returned.
     */
    private ItemParams getItemParamsByPosition(int position) {

        ItemParams itemParams = new ItemParams();
        int index = 0;
        int i = 0;

        /**
         * 1、当 i = 0 时，group 存在并且位于在组最顶部
         * 2、当 i < position 时，表示group当前展示数据在sub在最后
         *     细看：
         *      2.1 如果 i < position，
         *          并且考虑到组收起状态，
         *          所以每次循环执行 i++，
         *          如果展开sub，则执行 i+= subs.sizes
         *      2.2
         *          如果 i == position 时，
         *          跳出循环，
         *          此时index（mGroupTtems数组下标）为postion在表中的组下标
         *     考虑到1、2情况，执行完毕之后
         *          1、其 index = 0
         *          2、index对应于下标等于组下标
         * 3、考虑到 i > postion 时，跳出循环后的下标越界情况，需要进行额外处理，
         *    此时 index = 最后一个元素data bean在mGroupItems表中下标
         */

        while(index < mGroupItemStatus.size()) {

            if(i == position) {

                itemParams.setViewType(ItemParams.GROUP_ITEM);
                itemParams.setGroupItemIndex(index);
                break;
            } else if(i <= position) {

                // Skips this group's header and, when expanded, its subs, so i becomes the next
                // group's header position.
                i++;

                if(mGroupItemStatus.get(index)) {
                    i += mDataTrees.get(index).getSubs().size();
                }

                index++;
            } else {

                // i passed position, so position lies among the previous group's subs, whose first
                // row is i minus their count. With A/B/C, position 2 leaves i = 3 at index 1,
                // giving group 0 and sub 2 - (3 - 2) = 1.
                itemParams.setViewType(ItemParams.SUB_ITEM);
                itemParams.setGroupItemIndex(index - 1);
                itemParams.setSubItemIndex(position - (i - mDataTrees.get(index - 1).getSubs().size()));
                break;
            }
        }

        /**
         * 对跳出循环之后的下标越界情况进行处理，
         * 此时 index 为可选最大下标 + 1。
         */
        if(index > 0 && index >= mGroupItemStatus.size()) {

            // Reached when the walk runs past the last group, so position falls among the last
            // group's subs; position 5 ends with i = 6 and index 3, giving group 2 and sub 5 - (6
            // - 1) = 0.
            itemParams.setGroupItemIndex(index - 1);
            itemParams.setViewType(ItemParams.SUB_ITEM);
            itemParams.setSubItemIndex(position - (i - mDataTrees.get(index - 1).getSubs().size()));
        }

        return itemParams;
    }

    /**
     * group: bean of group item
     * subs: bean list of sub item in group.
     */
    public static class DataTree<G, S> {

        private G group = null;
        /**
         * Its size() is read for expanded groups and on every header click.
         */
        private List<S> subs = null;

        public DataTree(G group, List<S> subs) {

            this.group = group;
            this.subs = subs;
        }

        public G getGroup() {
            return group;
        }

        public void setGroup(G group) {
            this.group = group;
        }

        public List<S> getSubs() {
            return subs;
        }

        public void setSubs(List<S> subs) {
            this.subs = subs;
        }

        @Override
        public String toString() {
            return "DataTree{" +
                    "group=" + group +
                    ", subs=" + subs +
                    '}';
        }
    }

    /**
     * Result of a position lookup: the view type, the group index, and for sub rows the sub index;
     * subItemIndex stays -1 for headers.
     */
    private static class ItemParams {

        static final int GROUP_ITEM = 0;
        static final int SUB_ITEM = 1;

        private int viewType;
        private int groupItemIndex = 0;
        private int subItemIndex = -1;

        public ItemParams() {

        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getGroupItemIndex() {
            return groupItemIndex;
        }

        public void setGroupItemIndex(int groupItemIndex) {
            this.groupItemIndex = groupItemIndex;
        }

        public int getSubItemIndex() {
            return subItemIndex;
        }

        public void setSubItemIndex(int subItemIndex) {
            this.subItemIndex = subItemIndex;
        }

    }
}
