/*
 * Binds MainActivity's views and click handlers. The constructor finds five text views and two
 * buttons by id and stores them on the activity. It attaches debounced click listeners to four
 * buttons, which call onGet, onQuery, jump and router. The four clicked views are kept here so
 * unbind can null out the activity's view fields and detach each listener; unbind may run only
 * once.
 */
package com.yh.jiran.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call finds null and throws.
   */
  private MainActivity target;

  private View btnRetrofitView;

  private View btnQueryView;

  private View btnTestView;

  private View btnRouterView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so each id must exist in the activity's layout or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", AppCompatTextView.class);
    target.tvTest1 = Utils.findRequiredViewAsType(source, R.id.tv_test_1, "field 'tvTest1'", AppCompatTextView.class);
    target.tvTest2 = Utils.findRequiredViewAsType(source, R.id.tv_test_2, "field 'tvTest2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retrofit, "field 'btnRetrofit' and method 'onGet'");
    target.btnRetrofit = Utils.castView(view, R.id.btn_retrofit, "field 'btnRetrofit'", Button.class);
    btnRetrofitView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been re-enabled, so a quick double tap calls onGet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGet();
      }
    });
    target.tvGank = Utils.findRequiredViewAsType(source, R.id.tv_gank, "field 'tvGank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onQuery'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuery();
      }
    });
    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_Query, "field 'tvQuery'", TextView.class);
    // btn_test and btn_router have no field on the activity; only their listener is bound, and the
    // view is kept so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'jump'");
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_router, "method 'router'");
    btnRouterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.router();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTest = null;
    target.tvTest1 = null;
    target.tvTest2 = null;
    target.btnRetrofit = null;
    target.tvGank = null;
    target.btnQuery = null;
    target.tvQuery = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners
    // stop reaching the activity through the buttons.
    btnRetrofitView.setOnClickListener(null);
    btnRetrofitView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    btnTestView.setOnClickListener(null);
    btnTestView = null;
    btnRouterView.setOnClickListener(null);
    btnRouterView = null;
  }
}
