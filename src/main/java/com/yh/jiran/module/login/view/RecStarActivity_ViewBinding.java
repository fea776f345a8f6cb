/*
 * Binds a RecStarActivity's grid, enter button and count text from a view tree, and sends
 * debounced clicks on the enter button to the activity's no-argument onViewClicked. The
 * constructor fills the fields and keeps the button so that unbind can later detach its listener.
 * unbind then clears everything and may run only once.
 */
package com.yh.jiran.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class RecStarActivity_ViewBinding implements Unbinder {
  private RecStarActivity target;

  /**
   * Kept only so that unbind can remove the click listener after the activity's fields are
   * cleared.
   */
  private View btnEnterView;

  @UiThread
  public RecStarActivity_ViewBinding(RecStarActivity target) {
    // The window's decor view is the search root, so every bound id must be in the activity's
    // content or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecStarActivity_ViewBinding(final RecStarActivity target, View source) {
    this.target = target;

    View view;
    target.gridRecStar = Utils.findRequiredViewAsType(source, R.id.grid_rec_star, "field 'gridRecStar'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", AppCompatButton.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecStarActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridRecStar = null;
    target.btnEnter = null;
    target.tvCount = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
