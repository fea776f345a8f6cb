/*
 * Binds UserEditActivity's views from its layout and sends clicks on the cancel, submit and
 * portrait views to onViewClicked. The constructor looks up each view by id and stores it in the
 * activity's fields. unbind later clears those fields and the click listeners. It may run only
 * once, because it sets target to null.
 */
package com.yh.jiran.module.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  private View ivCancelView;

  private View tvSubmitView;

  private View ivPortraitView;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", AppCompatImageView.class);
    // Kept so unbind can remove the click listener later.
    ivCancelView = view;
    // ButterKnife's debouncing listener drops quick repeat clicks before it forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    ivPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get field binding only, with no click handler.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", AppCompatEditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvSubmit = null;
    target.ivPortrait = null;
    target.edtName = null;
    target.edtDesc = null;
    target.tvLimit = null;

    // Removing the listeners drops their reference to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivPortraitView.setOnClickListener(null);
    ivPortraitView = null;
  }
}
