/*
 * Binds RoleEditActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up four views by id and assigns them, then routes clicks on the back and add
 * views to onViewClicked through debouncing listeners. unbind reverses this once, clearing the
 * fields and listeners, and throws if it is called again. findRequiredView fails when an id is
 * absent, so the layout must contain all six ids used here.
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

public class RoleEditActivity_ViewBinding implements Unbinder {
  private RoleEditActivity target;

  /**
   * Kept so unbind can detach the back view's click listener.
   */
  private View view2131296527;

  private View view2131297179;

  @UiThread
  public RoleEditActivity_ViewBinding(RoleEditActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleEditActivity_ViewBinding(final RoleEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_label, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296527 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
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
    RoleEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind hits the exception above.
    this.target = null;

    target.tvTitle = null;
    target.tvOperate = null;
    target.recycler = null;
    target.refreshLayout = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
  }
}
