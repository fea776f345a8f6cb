/*
 * Generated ButterKnife binding: the constructor fills the fragment's two annotated view fields
 * from the source view, and unbind nulls them and forbids a second unbind.
 */
package com.yh.jiran.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class HomeDiscoverFragment_ViewBinding implements Unbinder {
  private HomeDiscoverFragment target;

  @UiThread
  public HomeDiscoverFragment_ViewBinding(HomeDiscoverFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_discover, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerDynamic = Utils.findRequiredViewAsType(source, R.id.list_dynamic, "field 'recyclerDynamic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDiscoverFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerDynamic = null;
  }
}
