/*
 * Binds the notice screen's refresh layout, title, operate text, list and empty text into
 * StarNoticeActivity's fields. Clicks on the operate text and the back icon go to its
 * onViewClicked(View), which branches on the view id. unbind() clears those fields, removes both
 * listeners and throws if it is called twice.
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

public class StarNoticeActivity_ViewBinding implements Unbinder {

  private StarNoticeActivity target;

  /**
   * Kept only so unbind() can remove their listeners; the back icon has no activity field.
   */
  private View tvOperateView;
  private View ivBackView;

  @UiThread
  public StarNoticeActivity_ViewBinding(StarNoticeActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarNoticeActivity_ViewBinding(final StarNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_notice, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // If the id is absent, the lookup throws using this description, so a layout without this view
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    // Only a listener is attached to the back icon; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarNoticeActivity target = this.target;
    // The target is nulled right after this check, so a repeated unbind() ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvTitle = null;
    target.tvOperate = null;
    target.recyclerNotice = null;
    target.tvNull = null;

    // The anonymous listeners hold the activity, so both are removed before the view references
    // are dropped.
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
