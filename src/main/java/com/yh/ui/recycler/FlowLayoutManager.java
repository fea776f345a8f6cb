package com.yh.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out left to right and starts a new line when the next one does not fit in the
 * width, like words in a paragraph (used for label lists). Every child is laid out; when the
 * content is taller than the RecyclerView it scrolls vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean mAutoMeasure;
    private int mScrollOffset;
    private int mContentHeight;

    /**
     * @param autoMeasure true to let a wrap_content RecyclerView take the height of its lines
     */
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        mAutoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return mAutoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() > 0 ? getWidth() - getPaddingRight() : Integer.MAX_VALUE;
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        mContentHeight = y + lineHeight + getPaddingBottom();
        int offset = Math.max(0, Math.min(mScrollOffset, maxScroll()));
        mScrollOffset = 0;
        scrollBy(offset);
    }

    private int maxScroll() {
        return getHeight() > 0 ? Math.max(0, mContentHeight - getHeight()) : 0;
    }

    private int scrollBy(int dy) {
        int target = Math.max(0, Math.min(mScrollOffset + dy, maxScroll()));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public boolean canScrollVertically() {
        return maxScroll() > 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy);
    }
}
