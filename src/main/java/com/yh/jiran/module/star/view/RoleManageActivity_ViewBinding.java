/*
 * Binds RoleManageActivity's annotated fields and click handler to views in its layout. The
 * constructor assigns four view fields and sends clicks on the operate, back and add views to
 * onViewClicked through debouncing listeners; the operate view is both a field and a click target.
 * unbind clears the fields and removes all three listeners, and throws if it is called a second
 * time. The layout must contain all six ids, because any required lookup fails when its id is
 * absent.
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

public class RoleManageActivity_ViewBinding implements Unbinder {
  private RoleManageActivity target;

  /**
   * Kept so unbind can remove the operate view's listener.
   */
  private View view2131297328;

  private View view2131296527;

  private View view2131297179;

  @UiThread
  public RoleManageActivity_ViewBinding(RoleManageActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleManageActivity_ViewBinding(final RoleManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    // castView checks that the found view is an AppCompatTextView, so one lookup serves both the
    // field and the click listener.
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    view2131297328 = view;
    // Rapid repeat taps are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_label, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind throws instead of touching views
    // again.
    this.target = null;

    target.tvTitle = null;
    target.tvOperate = null;
    target.recyclerLabel = null;
    target.refreshLayout = null;

    // Removing the listeners stops later clicks from calling back into the activity after
    // unbinding.
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
  }
}
