/*
 * Binds the seven view fields of SearchStarFragment to the matching ids in the inflated layout,
 * and clears them again on unbind. The constructor takes the fragment's root view as source and
 * runs on the UI thread. Each lookup fails at once if an id is missing or the view has another
 * type, so a layout change shows up at bind time instead of as a later null field. unbind can be
 * called once; a second call throws IllegalStateException.
 */
package com.yh.jiran.module.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class SearchStarFragment_ViewBinding implements Unbinder {
  private SearchStarFragment target;

  @UiThread
  public SearchStarFragment_ViewBinding(SearchStarFragment target, View source) {
    this.target = target;

    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", AppCompatTextView.class);
    target.recyclerMy = Utils.findRequiredViewAsType(source, R.id.recycler_my, "field 'recyclerMy'", RecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", AppCompatTextView.class);
    target.recyclerAll = Utils.findRequiredViewAsType(source, R.id.recycler_all, "field 'recyclerAll'", RecyclerView.class);
    target.layoutLists = Utils.findRequiredViewAsType(source, R.id.layout_lists, "field 'layoutLists'", LinearLayout.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", AppCompatTextView.class);
    // The field refreshUser takes the swipe layout with id refresh_user.
    target.refreshUser = Utils.findRequiredViewAsType(source, R.id.refresh_user, "field 'refreshUser'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the check above.
    this.target = null;

    target.tvMy = null;
    target.recyclerMy = null;
    target.tvAll = null;
    target.recyclerAll = null;
    target.layoutLists = null;
    target.tvNone = null;
    target.refreshUser = null;
  }
}
