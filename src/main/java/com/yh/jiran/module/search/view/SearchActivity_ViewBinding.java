/*
 * Binds the activity's searchView field to the R.id.search_view view under the given root, by
 * default the window's decor view. findRequiredViewAsType fails if that view is missing or is not
 * a YSearchView.
 */
package com.yh.jiran.module.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;
import com.yh.jiran.custom.search.YSearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View view) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(view, R.id.search_view, "field 'searchView'", YSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
  }
}
