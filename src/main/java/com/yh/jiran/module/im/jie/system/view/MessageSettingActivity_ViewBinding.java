/*
 * Finds the activity's views by id under a root view and stores them in its fields. It also routes
 * back button clicks to onViewClicked. The one-argument constructor uses the window's decor view
 * as that root. unbind clears the fields and the click listener again and can run only once.
 */
package com.yh.jiran.module.im.jie.system.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  /**
   * Kept so that unbind can remove the click listener it added.
   */
  private View ibCommonBackView;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is not found, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.ib_common_back, "field 'ibCommonBack' and method 'onViewClicked'");
    target.ibCommonBack = Utils.castView(view, R.id.ib_common_back, "field 'ibCommonBack'", AppCompatImageButton.class);
    ibCommonBackView = view;
    // The debouncing listener drops clicks that come before the previous click has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btnCommonMore = Utils.findRequiredViewAsType(source, R.id.btn_common_more, "field 'btnCommonMore'", AppCompatButton.class);
    target.scSendingNotice = Utils.findRequiredViewAsType(source, R.id.sc_sending_notice, "field 'scSendingNotice'", SwitchCompat.class);
    target.scNotice = Utils.findRequiredViewAsType(source, R.id.sc_notice, "field 'scNotice'", SwitchCompat.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSettingActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibCommonBack = null;
    target.btnCommonMore = null;
    target.scSendingNotice = null;
    target.scNotice = null;
    target.tvCommonTitle = null;

    ibCommonBackView.setOnClickListener(null);
    ibCommonBackView = null;
  }
}
