/*
 * Looks up five views of RouterActivity by id in the root view and assigns them to its fields. No
 * listeners are bound, so unbind only clears the target and nulls those fields, and a second
 * unbind throws.
 */
package com.yh.jiran.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class RouterActivity_ViewBinding implements Unbinder {
  private RouterActivity target;

  @UiThread
  public RouterActivity_ViewBinding(RouterActivity target) {
    // The window's decor view is the lookup root, and each id must exist there or
    // findRequiredViewAsType throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouterActivity_ViewBinding(RouterActivity target, View source) {
    this.target = target;

    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.tvRouter = Utils.findRequiredViewAsType(source, R.id.tv_router, "field 'tvRouter'", TextView.class);
    target.ivRxJava = Utils.findRequiredViewAsType(source, R.id.iv_rx_java, "field 'ivRxJava'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInterval = null;
    target.edtInput = null;
    target.btnSearch = null;
    target.tvRouter = null;
    target.ivRxJava = null;
  }
}
