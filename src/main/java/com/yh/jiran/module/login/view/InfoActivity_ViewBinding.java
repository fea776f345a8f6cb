/*
 * Binds InfoActivity's views, found under a root view, to its fields, and sends clicks on the
 * portrait, camera and enter views to the activity's onViewClicked. The constructor looks up each
 * required view and casts it to its field type. It also keeps the three clickable views in fields
 * so unbind can detach their listeners. unbind clears everything and may run only once per
 * binding.
 */
package com.yh.jiran.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View view2131296571;

  private View view2131296531;

  private View view2131296339;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // With no root given, lookups search the activity's window decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method "
        + "'onViewClicked'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    view2131296571 = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method "
        + "'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", AppCompatImageView.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no click handler, so they are looked up and cast in one step and not
    // kept for unbind.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method "
        + "'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", AppCompatButton.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.ivCamera = null;
    target.edtName = null;
    target.tvNotice = null;
    target.btnEnter = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
