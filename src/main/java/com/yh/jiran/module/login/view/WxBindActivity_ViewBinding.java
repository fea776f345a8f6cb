/*
 * Connects WxBindActivity's skip view and bind-WeChat view to its onViewClicked(View), passing the
 * clicked view so the activity can switch on its id. Both views are kept so that unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.yh.jiran.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class WxBindActivity_ViewBinding implements Unbinder {
  private WxBindActivity target;

  private View tvJumpView;

  private View bindWechatView;

  @UiThread
  public WxBindActivity_ViewBinding(WxBindActivity target) {
    // Searches the decor view, so both ids must exist in the activity's layout or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindActivity_ViewBinding(final WxBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
    tvJumpView = view;
    // The debounced listener drops a quick second tap, so a double tap does not start a second
    // authorization or navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_wechat, "method 'onViewClicked'");
    bindWechatView = view;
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
    WxBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    bindWechatView.setOnClickListener(null);
    bindWechatView = null;
  }
}
