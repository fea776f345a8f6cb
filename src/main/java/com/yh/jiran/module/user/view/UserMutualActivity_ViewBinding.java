/*
 * Binds a list screen's title, swipe-refresh layout, recycler view and empty-state text, and wires
 * the back button to the activity's no-argument onViewClicked(). Binding happens in a constructor;
 * unbind() may run only once afterwards and clears the same fields and the back listener.
 */
package com.yh.jiran.module.user.view;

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

public class UserMutualActivity_ViewBinding implements Unbinder {
  private UserMutualActivity target;

  private View viewIvBack;

  @UiThread
  public UserMutualActivity_ViewBinding(UserMutualActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMutualActivity_ViewBinding(final UserMutualActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // The refresh_mutual id is bound to a field named refreshLayout; the quoted description must
    // match the field name for a clear error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_mutual, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the fragment binding, the clicked view is not passed on, since only the back
        // button is bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMutualActivity target = this.target;
    // A second call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvNone = null;

    // Detaching the listener releases its captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
