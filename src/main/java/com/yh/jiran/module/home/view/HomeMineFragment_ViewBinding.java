/*
 * Connects a HomeMineFragment to its inflated layout with Butter Knife's Unbinder contract. It
 * fills the fragment's search field, star grid, refresh layout and empty-state text view, and it
 * sends clicks on the search field to search(). The constructor does all lookups at once, and
 * unbind later reverses them and may run only once.
 */
package com.yh.jiran.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class HomeMineFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; a null value marks the binding as already cleared.
     */
    private HomeMineFragment target;

    /**
     * Keeps the search view so unbind can still detach its listener after the fragment's field has
     * been set to null.
     */
    private View view7f0900c8;

    @UiThread
    public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
        this.target = target;

        View view;
        // This is a required lookup, so a missing id throws with this description instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'search'");
        target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
        view7f0900c8 = view;
        // The debounced listener keeps rapid repeated taps on the search field from calling
        // search() several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        target.gridStar = Utils.findRequiredViewAsType(source, R.id.grid_star, "field 'gridStar'", GridView.class);
        target.refreshStar = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_star, "field 'refreshStar'", SwipeRefreshLayout.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMineFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.gridStar = null;
        target.refreshStar = null;
        target.tvNull = null;

        // Removing the listener drops the anonymous class that captured target, so the view stops
        // referencing the fragment.
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
    }
}
