/*
 * Binds the list, progress, empty-state, refresh, type-filter and elite switch views onto a
 * DynamicsFragment and nulls them again on unbind. No click listeners are attached, so no views
 * are kept here beyond the target reference.
 */
package com.yh.jiran.module.dynamic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class DynamicsFragment_ViewBinding implements Unbinder {
  private DynamicsFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing under source or
   * has another type, and views after the failing one stay unbound.
   */
  @UiThread
  public DynamicsFragment_ViewBinding(DynamicsFragment target, View source) {
    this.target = target;

    // The RecyclerView is looked up under the recycler_concern id although the field is named
    // mRecycler; both must match for binding to succeed.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_concern, "field 'mRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_dynamic, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
    // switchElite is bound as a SwitchCompat only; any checked-change handling has to be attached
    // elsewhere.
    target.switchElite = Utils.findRequiredViewAsType(source, R.id.switch_elite, "field 'switchElite'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target next makes any later call throw, so unbind must run at most once per binding.
    DynamicsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this point the fragment's view fields are null and must not be used until a new
    // binding sets them.
    target.mRecycler = null;
    target.progressBar = null;
    target.tvNull = null;
    target.refreshLayout = null;
    target.layoutType = null;
    target.tvType = null;
    target.switchElite = null;
  }
}
