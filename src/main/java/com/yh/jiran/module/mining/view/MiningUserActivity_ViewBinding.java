/*
 * Binds MiningUserActivity's four display views to its fields and routes iv_back clicks to its
 * no-argument onViewClicked, reversing both in unbind. The decor-view constructor searches the
 * whole window, and every lookup is required, so the layout must contain all five ids. unbind
 * works once; calling it again throws IllegalStateException because target is already cleared.
 */
package com.yh.jiran.module.mining.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class MiningUserActivity_ViewBinding implements Unbinder {
  private MiningUserActivity target;

  /**
   * The only click target; no activity field holds it, so this reference is how unbind reaches its
   * listener.
   */
  private View ivBackView;

  @UiThread
  public MiningUserActivity_ViewBinding(MiningUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiningUserActivity_ViewBinding(final MiningUserActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MiningUserActivity target = this.target;
    // One-shot guard: target is cleared right after, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.recycler = null;
    target.tvNone = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
