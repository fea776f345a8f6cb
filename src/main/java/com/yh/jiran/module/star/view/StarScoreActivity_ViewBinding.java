/*
 * Binds the activity's five view fields to views found by id and sends back-button clicks to
 * onViewClicked, while unbind undoes both. The one-argument constructor searches the window's
 * decor view, so the content layout must already be set. The binding keeps a reference to the
 * activity until unbind, which may be called only once.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarScoreActivity_ViewBinding implements Unbinder {
    private StarScoreActivity target;

    /**
     * Keeps the back button so unbind can remove its click listener.
     */
    private View view2131296527;

    @UiThread
    public StarScoreActivity_ViewBinding(StarScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StarScoreActivity_ViewBinding(final StarScoreActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found or the view has a different type, naming the
        // field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
        target.recyclerScore = Utils.findRequiredViewAsType(source, R.id.recycler_score, "field 'recyclerScore'", RecyclerView.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", AppCompatTextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296527 = view;
        // The debouncing listener filters out rapid repeated clicks, so one tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StarScoreActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvScore = null;
        target.recyclerScore = null;
        target.tvNone = null;
        target.refreshLayout = null;

        view2131296527.setOnClickListener(null);
        view2131296527 = null;
    }
}
