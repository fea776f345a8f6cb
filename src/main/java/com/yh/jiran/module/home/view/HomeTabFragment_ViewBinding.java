/*
 * Connects a HomeTabFragment to its layout by finding the tab strip and the pager. It routes
 * debounced clicks on the edit icon to pickStar() and loads the tab titles from a string-array
 * resource into mTabs. unbind clears the view fields and the listener, and it throws if called a
 * second time.
 */
package com.yh.jiran.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class HomeTabFragment_ViewBinding implements Unbinder {
    private HomeTabFragment target;

    /**
     * This is the only reference to the edit icon, because no fragment field holds it, and unbind
     * needs it to remove the listener.
     */
    private View view7f090123;

    @UiThread
    public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
        this.target = target;

        View view;
        target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabLayout.class);
        target.pagerHome = Utils.findRequiredViewAsType(source, R.id.pager_home, "field 'pagerHome'", ViewPager.class);
        // The icon is looked up only for its click handler and is never assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'pickStar'");
        view7f090123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickStar();
            }
        });
        // The titles are resolved through the source view's context, so they come from that
        // context's current resources.
        target.mTabs = source.getContext().getResources().getStringArray(R.array.tab_home);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabHome = null;
        target.pagerHome = null;

        // Clearing the listener releases the anonymous class that captured target.
        view7f090123.setOnClickListener(null);
        view7f090123 = null;
    }
}
