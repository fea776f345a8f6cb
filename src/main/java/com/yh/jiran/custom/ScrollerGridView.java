package com.yh.jiran.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

//*****************************
//Describe: GridView that measures to its full content height, for nesting in scrolling containers
//*****************************
public class ScrollerGridView extends GridView {
    public ScrollerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerGridView(Context context) {
        super(context);
    }

    public ScrollerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the parent's height limit so the grid measures every row. The size is shifted right
     * by 2 because a MeasureSpec stores its mode in the top two bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Largest AT_MOST height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
