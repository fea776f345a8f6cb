/*
 * Binds the dynamics tab screen's tab strip, edit button and pager onto a DynamicTabFragment,
 * loads its tab titles from a string array resource, and clears everything on unbind. Clicks on
 * the edit button call the fragment's tweet method.
 */
package com.yh.jiran.module.dynamic.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class DynamicTabFragment_ViewBinding implements Unbinder {
  private DynamicTabFragment target;

  private View ivEditView;

  /**
   * Takes the fragment's inflated root as source, so all three ids must be under that view; a
   * missing one throws and stops binding.
   */
  @UiThread
  public DynamicTabFragment_ViewBinding(final DynamicTabFragment target, View source) {
    this.target = target;

    target.tabDynamic = Utils.findRequiredViewAsType(source, R.id.tab_dynamic, "field 'tabDynamic'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'tweet'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", AppCompatImageView.class);
    ivEditView = view;
    // tweet() receives no view argument, because this listener is the only one bound to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tweet();
      }
    });
    target.pagerDynamic = Utils.findRequiredViewAsType(source, R.id.pager_dynamic, "field 'pagerDynamic'", ViewPager.class);

    // The titles come from the source view's context resources rather than the layout; mTabs is an
    // array, so unbind leaves it in place.
    Context context = source.getContext();
    target.mTabs = context.getResources().getStringArray(R.array.tab_dynamic);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTabFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabDynamic = null;
    target.ivEdit = null;
    target.pagerDynamic = null;

    // Removing the listener drops the fragment reference captured by the anonymous class.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
