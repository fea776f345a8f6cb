/*
 * NestedScrollView that lays out its content at full height and takes over vertical drags from its
 * children. Each constructor reads the device's scaled touch slop. The intercept hook records the
 * raw down point, then claims the gesture on the first move whose vertical distance from it
 * exceeds that slop. Horizontal motion is never checked, so sideways swipes stay with the child.
 */
package com.yh.jiran.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class InterceptNestedScrollView extends NestedScrollView{

    private int mTouchSlop;
    private int downX;
    private int downY;

    public InterceptNestedScrollView(@NonNull Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public InterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public InterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // 以极大的 AT_MOST 高度测量，使内部列表完全展开
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, small enough for the 30 size bits of a MeasureSpec;
        // MAX_VALUE itself would overflow into the mode bits.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 纵向移动超过 touch slop 时拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getRawX();
                downY = (int) e.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveY = (int) e.getRawY();
                // With a slop of 8 px and a down at y=100, a move to y=109 (distance 9) is
                // intercepted, while one to y=107 is not.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(e);
    }
}
