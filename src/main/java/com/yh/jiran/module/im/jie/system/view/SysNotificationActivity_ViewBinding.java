/*
 * Connects SysNotificationActivity's @BindView fields and its @OnClick method to the actual views.
 * The two-argument constructor looks up each ID under a root view, casts the result to the field's
 * type and stores it. The back and more buttons also get DebouncingOnClickListener instances that
 * forward to onViewClicked, and those buttons are kept so unbind can detach the listeners. unbind
 * clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.yh.jiran.module.im.jie.system.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class SysNotificationActivity_ViewBinding implements Unbinder {
  private SysNotificationActivity target;

  private View ibCommonBackView;
  private View btnCommonMoreView;

  @UiThread
  public SysNotificationActivity_ViewBinding(SysNotificationActivity target) {
    // Uses the window's decor view as the root, so the views can only be found after the
    // activity's content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysNotificationActivity_ViewBinding(final SysNotificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, and this description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_common_back, "field 'ibCommonBack' and method 'onViewClicked'");
    target.ibCommonBack = Utils.castView(view, R.id.ib_common_back, "field 'ibCommonBack'", AppCompatImageButton.class);
    ibCommonBackView = view;
    // A DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap triggers navigation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_common_more, "field 'btnCommonMore' and method 'onViewClicked'");
    target.btnCommonMore = Utils.castView(view, R.id.btn_common_more, "field 'btnCommonMore'", AppCompatButton.class);
    btnCommonMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMessageSetting = Utils.findRequiredViewAsType(source, R.id.rv_message_setting, "field 'rvMessageSetting'", RecyclerView.class);
    target.llCommonTitle = Utils.findRequiredViewAsType(source, R.id.ll_common_title, "field 'llCommonTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysNotificationActivity target = this.target;
    // Clearing target first makes any repeated unbind fail at this check instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibCommonBack = null;
    target.tvCommonTitle = null;
    target.btnCommonMore = null;
    target.rvMessageSetting = null;
    target.llCommonTitle = null;

    // Detaching the listeners drops the references they hold to the activity through the final
    // target parameter.
    ibCommonBackView.setOnClickListener(null);
    ibCommonBackView = null;
    btnCommonMoreView.setOnClickListener(null);
    btnCommonMoreView = null;
  }
}
