/*
 * Connects a fragment's fields to the views in its inflated layout, and later disconnects them.
 * The constructor looks up each view by id under the given root, checks its type and stores it
 * straight into the fragment's fields. unbind then sets the same fields to null so the fragment no
 * longer holds the views. The constructor must run before unbind, and unbind works only once per
 * binding object.
 */
package com.yh.jiran.module.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class UserStarsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private UserStarsFragment target;

  @UiThread
  public UserStarsFragment_ViewBinding(UserStarsFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", AppCompatTextView.class);
    target.recyclerHost = Utils.findRequiredViewAsType(source, R.id.recycler_host, "field 'recyclerHost'", RecyclerView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", AppCompatTextView.class);
    target.recyclerJoin = Utils.findRequiredViewAsType(source, R.id.recycler_join, "field 'recyclerJoin'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_star, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mLayoutLists = Utils.findRequiredViewAsType(source, R.id.layout_lists, "field 'mLayoutLists'", LinearLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mLoadingView'", ProgressBar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErrorView'", AppCompatTextView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStarsFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHost = null;
    target.recyclerHost = null;
    target.tvJoin = null;
    target.recyclerJoin = null;
    target.refreshLayout = null;
    target.mLayoutLists = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.tvNull = null;
  }
}
