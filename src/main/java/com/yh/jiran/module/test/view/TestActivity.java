/*
 * Test screen, registered at the router path /test/TestActivity, that fills a RecyclerView with
 * sixteen fixed labels in a flow layout. initView splits a comma-separated string, attaches a
 * LabelAdapter over the mDatas list, and then loads the labels into that list. setContent supplies
 * the layout, which must contain recycler_label for the binding. A nested ItemTouchHelper callback
 * picks drag and swipe directions by layout manager type.
 */
package com.yh.jiran.module.test.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.star.view.adapter.LabelAdapter;
import com.yh.ui.recycler.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/test/TestActivity")
public class TestActivity extends MvpActivity implements IView {

    @BindView(R.id.recycler_label) RecyclerView recycler;
    private LabelAdapter mAdapter;
    private List<String> mDatas = new ArrayList<>();
    @Override
    protected void initView() {
        super.initView();
        String ss = "太子,皇后娘娘,太监,妃子,御林军总管,皇太后,太上皇,香妃,丞相,一品带刀侍卫,平民,太君,八路,老师,学生,老板";
        String[] split = ss.split(",");
        // Arrays.asList gives a fixed-size view of the split array, so its items are copied into
        // the growable mDatas below.
        List<String> data = Arrays.asList(split);
        recycler.setLayoutManager(new FlowLayoutManager(this, true));
        LabelAdapter adapter = new LabelAdapter(mDatas);
        recycler.setAdapter(adapter);
        mDatas.addAll(data);
        // The labels are added after the adapter is attached, so this notify is what makes the
        // list render them.
        adapter.notifyDataSetChanged();
    }

    class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int swipeFlags = 0;
            int dragFlags = 0;
            // GridLayoutManager extends LinearLayoutManager, so the grid test must come first or
            // grids would fall into the linear branch; any other manager gets zero flags, so
            // nothing can be dragged or swiped.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                swipeFlags = 0;
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                swipeFlags = ItemTouchHelper.LEFT;
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Returning false reports that no move happened, so dragged items are not reordered.
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            switch (actionState) {
                case ItemTouchHelper.ACTION_STATE_DRAG:
                    break;
            }
        }
    }

    @Override
    protected int setContent() {
        return R.layout.activity_test_layout;
    }
}
