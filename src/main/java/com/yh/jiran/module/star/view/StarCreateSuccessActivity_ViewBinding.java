/*
 * Connects StarCreateSuccessActivity's layout to the activity. Four display views are stored in
 * activity fields, and the back, invite and enter views send their clicks to onViewClicked(View).
 * The three clickable views have no activity field, so this class keeps them itself for unbind.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarCreateSuccessActivity_ViewBinding implements Unbinder {
  private StarCreateSuccessActivity target;

  private View ivBackView;

  private View btnInviteView;

  private View tvEnterView;

  @UiThread
  public StarCreateSuccessActivity_ViewBinding(StarCreateSuccessActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarCreateSuccessActivity_ViewBinding(final StarCreateSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong widget type throws at bind time.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.ivPrivate = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'ivPrivate'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    // These three views are bound for clicks only, and the activity tells them apart inside
    // onViewClicked by their ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    tvEnterView = view;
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
    StarCreateSuccessActivity target = this.target;
    // Binding is single-use; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivPrivate = null;
    target.tvName = null;
    target.tvDesc = null;

    // Removing each listener drops its captured reference to the activity before the view
    // reference itself is cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
