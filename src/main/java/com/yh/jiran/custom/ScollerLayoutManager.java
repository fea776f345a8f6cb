/*
 * A LinearLayoutManager with a scroll switch for each axis, and both switches start off. An axis
 * can scroll only when its flag is set and the base manager also allows that axis.
 */
package com.yh.jiran.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class ScollerLayoutManager extends LinearLayoutManager {

    /**
     * Both flags default to false, so a new manager blocks all scrolling until a setter is called.
     */
    private boolean verticalScrollEnabled = false;
    private boolean horizontalScrollEnabled = false;

    public ScollerLayoutManager(Context context) {
        super(context);
    }

    public ScollerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScollerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Despite its general name, this setter changes only the vertical flag.
     */
    public void setScrollEnabled(boolean flag) {
        this.verticalScrollEnabled = flag;
    }

    public void setHorizontalScrollEnabled(boolean flag) {
        this.horizontalScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Combining the flag with the base result keeps a horizontal manager from reporting
        // vertical scrolling when the flag is on.
        return verticalScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }
}
