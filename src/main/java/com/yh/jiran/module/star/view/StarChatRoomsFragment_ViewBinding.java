/*
 * Binds the fragment's four views by ID and routes taps on the create button to onViewClicked
 * through a debouncing listener. unbind clears those fields and the listener, and it can run only
 * once; a second call throws.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarChatRoomsFragment_ViewBinding implements Unbinder {
  private StarChatRoomsFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field is cleared.
   */
  private View viewTvCreate;

  @UiThread
  public StarChatRoomsFragment_ViewBinding(final StarChatRoomsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout, so each of these views must
    // exist in it.
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", AppCompatTextView.class);
    viewTvCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshGroup = Utils.findRequiredViewAsType(source, R.id.refresh_group, "field 'refreshGroup'", SwipeRefreshLayout.class);
    target.recyclerGroups = Utils.findRequiredViewAsType(source, R.id.recycler_groups, "field 'recyclerGroups'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarChatRoomsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any repeat call.
    this.target = null;

    target.tvCreate = null;
    target.refreshGroup = null;
    target.recyclerGroups = null;
    target.tvNull = null;

    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
  }
}
