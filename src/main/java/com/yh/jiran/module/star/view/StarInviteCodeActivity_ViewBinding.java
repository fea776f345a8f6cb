/*
 * Binds four StarInviteCodeActivity fields to views found by id under the given root, and gives
 * the back button a debounced listener that calls onViewClicked(). unbind() nulls those fields and
 * detaches the listener, and it throws if called a second time.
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

public class StarInviteCodeActivity_ViewBinding implements Unbinder {
  private StarInviteCodeActivity target;

  private View ivBackView;

  @UiThread
  public StarInviteCodeActivity_ViewBinding(StarInviteCodeActivity target) {
    // The decor view is the search root, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarInviteCodeActivity_ViewBinding(final StarInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.recyclerCode = Utils.findRequiredViewAsType(source, R.id.recycler_code, "field 'recyclerCode'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.refreshCode = Utils.findRequiredViewAsType(source, R.id.refresh_code, "field 'refreshCode'", SwipeRefreshLayout.class);
    // The activity has no field for the back button; the reference is kept only in ivBackView so
    // unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarInviteCodeActivity target = this.target;
    // A non-null target marks a live binding. Clearing it right after this check makes any later
    // unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerCode = null;
    target.tvNull = null;
    target.refreshCode = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
