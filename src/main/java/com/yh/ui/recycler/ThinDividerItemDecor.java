/*
 * Reserves a one-pixel gap after each item except the last and paints a grey rectangle into that
 * gap. getItemOffsets and onDraw both ask hasDivider, so space is reserved and painted for exactly
 * the same items. mOrientation decides whether the gap sits on the right edge (HORIZONTAL) or the
 * bottom edge (anything else).
 */
package com.yh.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a one-pixel light grey line between the items of a list (none after the last item):
 * below each item for a VERTICAL list, to its right for a HORIZONTAL one.
 */
public class ThinDividerItemDecor extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFEEEEEE;
    /**
     * Thickness in pixels, used both for the reserved offset and for the painted rectangle, so the
     * two stay the same size.
     */
    private static final int SIZE = 1;

    private final Paint mPaint = new Paint();
    private final int mOrientation;

    public ThinDividerItemDecor(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(DIVIDER_COLOR);
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        // Items with no adapter position (NO_POSITION) get no divider. With 5 items, positions 0
        // to 3 get one and position 4 does not.
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, SIZE, 0);
        } else {
            // Any orientation value other than HORIZONTAL falls here and gets a bottom divider.
            outRect.set(0, 0, 0, SIZE);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Starts just past the child's right margin and adds its translationX, so the line
                // moves with an item while it animates. It spans the parent's padded height.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + SIZE,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            } else {
                // Same as the horizontal case, but on the vertical axis: below the bottom margin,
                // shifted by translationY, spanning the padded width.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + SIZE, mPaint);
            }
        }
    }
}
