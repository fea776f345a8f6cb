/*
 * Connects the activity to its layout. The constructor looks up each annotated view by id, assigns
 * it to the activity's field, and attaches click listeners to the image, camera, submit and back
 * views, all of which call onViewClicked. unbind reverses this by nulling the fields and detaching
 * the listeners, and it may run only once per binding.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarGroupCreateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, so a second call can be detected.
   */
  private StarGroupCreateActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners. This one holds btn_submit,
   * view2131296527 holds iv_back, view2131296553 holds iv_image and view2131296531 holds
   * iv_camera.
   */
  private View view2131296352;

  private View view2131296527;

  private View view2131296553;

  private View view2131296531;

  @UiThread
  public StarGroupCreateActivity_ViewBinding(StarGroupCreateActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarGroupCreateActivity_ViewBinding(final StarGroupCreateActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.tvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'tvNameCount'", AppCompatTextView.class);
    target.tvNameNotice = Utils.findRequiredViewAsType(source, R.id.tv_name_notice, "field 'tvNameNotice'", AppCompatTextView.class);
    // iv_image is both a field and a click target. It is found once as a View, stored for
    // unbinding, then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    view2131296553 = view;
    // The debouncing listener drops taps that follow each other too quickly, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", AppCompatImageView.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'rbPrivate'", RadioButton.class);
    target.tvPrivateDesc = Utils.findRequiredViewAsType(source, R.id.tv_private_desc, "field 'tvPrivateDesc'", AppCompatTextView.class);
    target.rbPublic = Utils.findRequiredViewAsType(source, R.id.rb_public, "field 'rbPublic'", RadioButton.class);
    target.tvPublicDesc = Utils.findRequiredViewAsType(source, R.id.tv_public_desc, "field 'tvPublicDesc'", AppCompatTextView.class);
    target.rgPrivacy = Utils.findRequiredViewAsType(source, R.id.rg_privacy, "field 'rgPrivacy'", RadioGroup.class);
    target.tvPrivacyNotice = Utils.findRequiredViewAsType(source, R.id.tv_privacy_notice, "field 'tvPrivacyNotice'", AppCompatTextView.class);
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", AppCompatEditText.class);
    target.tvDescNotice = Utils.findRequiredViewAsType(source, R.id.tv_desc_notice, "field 'tvDescNotice'", AppCompatTextView.class);
    target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tvDescCount'", AppCompatTextView.class);
    // btn_submit has only a click method, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296527 = view;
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
    StarGroupCreateActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.tvNameCount = null;
    target.tvNameNotice = null;
    target.ivImage = null;
    target.ivCamera = null;
    target.rbPrivate = null;
    target.tvPrivateDesc = null;
    target.rbPublic = null;
    target.tvPublicDesc = null;
    target.rgPrivacy = null;
    target.tvPrivacyNotice = null;
    target.edtDesc = null;
    target.tvDescNotice = null;
    target.tvDescCount = null;

    // Removing the listeners drops their references to the activity.
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
