/*
 * Connects WxLoginActivity's agreement check box to its checkBox field. Debounced clicks on the
 * WeChat login, phone login and agreement views go to onViewClicked(View), which switches on the
 * clicked view's id. The three views are kept so unbind can remove their listeners; unbind clears
 * the field, detaches every listener and throws if called a second time.
 */
package com.yh.jiran.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  private View btnWechatLoginView;

  private View tvPhoneLoginView;

  private View tvProtocolView;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    // Searches the decor view, so every id must exist in the activity's layout or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    // Cast to CheckBox here, so a view of another type under this id fails the binding at once
    // rather than at first use.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "method 'onViewClicked'");
    btnWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onViewClicked'");
    tvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    btnWechatLoginView.setOnClickListener(null);
    btnWechatLoginView = null;
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
