/*
 * Stand-in for NineGridImageView (not served by any registry): a ViewGroup showing up to nine
 * items of its adapter as square images, a single image at two thirds of the width, otherwise
 * three columns. No XML attributes; the gap between images is set in code (setGap).
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImages = new ArrayList<>();
    private final List<ImageView> mImageViews = new ArrayList<>();
    private int mGap;
    private int mColumns = COLUMNS;
    private int mCellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setGap(int gap) {
        mGap = gap;
        requestLayout();
    }

    /**
     * A null or empty list leaves this view visible with no children and zero content height,
     * whereas NineGridImageView hides itself with GONE.
     */
    public void setImagesData(List<T> images) {
        removeAllViews();
        mImages = new ArrayList<>();
        if (images != null) {
            mImages.addAll(images.subList(0, Math.min(images.size(), MAX_COUNT)));
        }
        for (int i = 0; i < mImages.size() && mAdapter != null; i++) {
            final int index = i;
            if (mImageViews.size() <= i) {
                mImageViews.add(mAdapter.generateImageView(getContext()));
            }
            final ImageView imageView = mImageViews.get(i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemImageClick(getContext(), imageView, index, mImages);
                }
            });
            addView(imageView);
            mAdapter.onDisplayImage(getContext(), imageView, mImages.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int count = getChildCount();
        int rows = 0;
        if (count == 1) {
            mColumns = 1;
            mCellSize = inner * 2 / 3;
            rows = 1;
        } else if (count > 1) {
            mColumns = COLUMNS;
            mCellSize = Math.max(0, (inner - mGap * (COLUMNS - 1)) / COLUMNS);
            rows = (count + COLUMNS - 1) / COLUMNS;
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * mCellSize + (rows - 1) * mGap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % mColumns) * (mCellSize + mGap);
            int top = getPaddingTop() + (i / mColumns) * (mCellSize + mGap);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
