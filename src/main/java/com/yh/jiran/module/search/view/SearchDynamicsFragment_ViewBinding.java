/*
 * Connects SearchDynamicsFragment's title field to R.id.tv_title in its layout and clears it again
 * when unbound.
 */
package com.yh.jiran.module.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class SearchDynamicsFragment_ViewBinding implements Unbinder {
  private SearchDynamicsFragment target;

  @UiThread
  public SearchDynamicsFragment_ViewBinding(SearchDynamicsFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDynamicsFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call before the field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
