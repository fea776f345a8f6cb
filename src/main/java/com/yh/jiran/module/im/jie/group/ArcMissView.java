/*
 * A drop-in image view: its three constructors and its onMeasure, onLayout and onDraw overrides
 * each just forward to AppCompatImageView, so it sizes, positions and paints its drawable exactly
 * as the parent class does.
 */
package com.yh.jiran.module.im.jie.group;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ArcMissView extends AppCompatImageView {
    public ArcMissView(Context context) {
        super(context);
    }

    public ArcMissView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcMissView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Anything drawn on the canvas after super.onDraw appears on top of the image the parent has
     * already painted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }



}
