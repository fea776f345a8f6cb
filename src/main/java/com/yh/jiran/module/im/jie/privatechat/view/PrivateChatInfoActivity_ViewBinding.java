/*
 * Connects PrivateChatInfoActivity's annotated fields and click handler to views found under a
 * source view. Each of the four clickable views gets a DebouncingOnClickListener that forwards to
 * onViewClicked, and is also kept in a private field so unbind can detach it. The other four views
 * are only looked up and cast. unbind clears every field and listener and can run only once.
 */
package com.yh.jiran.module.im.jie.privatechat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class PrivateChatInfoActivity_ViewBinding implements Unbinder {
  private PrivateChatInfoActivity target;

  private View viewIvBack;

  private View viewIvFriendImage;

  private View viewTvFriendName;

  private View viewIbFriendAdd;

  @UiThread
  public PrivateChatInfoActivity_ViewBinding(PrivateChatInfoActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateChatInfoActivity_ViewBinding(final PrivateChatInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle and tvOperate take no clicks, so no view field is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_friend_image, "field 'ivFriendImage' and method 'onViewClicked'");
    target.ivFriendImage = Utils.castView(view, R.id.iv_friend_image, "field 'ivFriendImage'", ImageView.class);
    viewIvFriendImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend_name, "field 'tvFriendName' and method 'onViewClicked'");
    target.tvFriendName = Utils.castView(view, R.id.tv_friend_name, "field 'tvFriendName'", AppCompatTextView.class);
    viewTvFriendName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_friend_add, "field 'ibFriendAdd' and method 'onViewClicked'");
    target.ibFriendAdd = Utils.castView(view, R.id.ib_friend_add, "field 'ibFriendAdd'", ImageButton.class);
    viewIbFriendAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switches get their listeners in the activity's initView, not here.
    target.scForbidMes = Utils.findRequiredViewAsType(source, R.id.sc_forbid_mes, "field 'scForbidMes'", SwitchCompat.class);
    target.scStick = Utils.findRequiredViewAsType(source, R.id.sc_stick, "field 'scStick'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateChatInfoActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOperate = null;
    target.ivFriendImage = null;
    target.tvFriendName = null;
    target.ibFriendAdd = null;
    target.scForbidMes = null;
    target.scStick = null;

    // Listeners are removed from the kept views so they no longer reference the activity through
    // target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvFriendImage.setOnClickListener(null);
    viewIvFriendImage = null;
    viewTvFriendName.setOnClickListener(null);
    viewTvFriendName = null;
    viewIbFriendAdd.setOnClickListener(null);
    viewIbFriendAdd = null;
  }
}
