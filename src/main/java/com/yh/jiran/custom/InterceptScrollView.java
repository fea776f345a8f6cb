/*
 * Plain ScrollView version of the same behaviour: full-height measuring and interception of
 * vertical drags past the touch slop. The shorter constructors chain into the three-argument one,
 * which reads the slop, while the API 21 constructor reads it itself.
 */
package com.yh.jiran.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {
    private int downX;
    private int downY;
    private int mTouchSlop;

    public InterceptScrollView(Context context) {
        this(context, null);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @TargetApi(21)
    public InterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // 以极大的 AT_MOST 高度测量，使内部列表完全展开
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height spec from the parent is discarded; the AT_MOST bound of 536870911 (MAX_VALUE
        // >> 2) still fits the MeasureSpec size field.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 纵向移动超过 touch slop 时拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() is compared unmasked, so secondary-pointer down and up events match neither
        // case and go straight to the superclass.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        // Down events and moves within the slop are left to ScrollView, which may still intercept
        // on its own.
        return super.onInterceptTouchEvent(ev);
    }
}
