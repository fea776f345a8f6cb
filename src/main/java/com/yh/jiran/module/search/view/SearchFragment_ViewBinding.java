/*
 * Binds a SearchFragment to its inflated layout. The constructor fills the tab strip and pager
 * fields by id and loads the tab titles from a string-array resource; unbind later releases the
 * two views. Each binding can be unbound once, and a second call throws.
 */
package com.yh.jiran.module.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if source has no view with this id, or if that view is not of
    // the requested type.
    target.tabResult = Utils.findRequiredViewAsType(source, R.id.tab_result, "field 'tabResult'", TabLayout.class);
    target.pagerResult = Utils.findRequiredViewAsType(source, R.id.pager_result, "field 'pagerResult'", ViewPager.class);
    target.mTabs = source.getContext().getResources().getStringArray(R.array.tab_search);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabResult = null;
    target.pagerResult = null;
  }
}
