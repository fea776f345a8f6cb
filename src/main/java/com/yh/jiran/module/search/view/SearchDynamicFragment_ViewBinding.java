/*
 * Connects SearchDynamicFragment's four view fields to the views in its layout, and clears them
 * again when unbound.
 */
package com.yh.jiran.module.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class SearchDynamicFragment_ViewBinding implements Unbinder {
  private SearchDynamicFragment target;

  @UiThread
  public SearchDynamicFragment_ViewBinding(SearchDynamicFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the field name string is used in the error
    // raised if the view is missing or of another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_concern, "field 'mRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_dynamic, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDynamicFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.progressBar = null;
    target.tvNull = null;
    target.refreshLayout = null;
  }
}
