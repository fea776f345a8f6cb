/*
 * Connects StarCreateActivity's layout to the activity: each required view is looked up under a
 * root view and stored, typed, in an activity field, and eight views forward their clicks to the
 * activity's single onViewClicked(View) method. The constructor does every lookup and listener
 * registration at once, so the layout must already be in place when it runs. It also keeps its own
 * reference to each clickable view so that unbind can later detach the listeners. unbind works
 * once; it clears the activity's fields, removes every listener and drops those references, and a
 * second call throws.
 */
package com.yh.jiran.module.star.view;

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

public class StarCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private StarCreateActivity target;

  /**
   * Clickable views are held here as well as in the activity, because btn_submit and iv_back have
   * no activity field and unbind still has to remove their listeners.
   */
  private View ivImageView;

  private View ivCameraView;

  private View rbPrivateView;

  private View tvPrivateDescView;

  private View rbPublicView;

  private View tvPublicDescView;

  private View btnSubmitView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public StarCreateActivity_ViewBinding(StarCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarCreateActivity_ViewBinding(final StarCreateActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then cast, stored and given a
    // listener.
    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.tvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'tvNameCount'", AppCompatTextView.class);
    target.tvNameNotice = Utils.findRequiredViewAsType(source, R.id.tv_name_notice, "field 'tvNameNotice'", AppCompatTextView.class);
    // findRequiredView throws when the id is absent under source; the description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    // castView checks that the found view really is an AppCompatImageView, so a type mismatch in
    // the layout fails here at bind time rather than at first use.
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    ivImageView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so rapid double taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so the activity must tell the source apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", AppCompatImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_private, "field 'rbPrivate' and method 'onViewClicked'");
    target.rbPrivate = Utils.castView(view, R.id.rb_private, "field 'rbPrivate'", RadioButton.class);
    rbPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_desc, "field 'tvPrivateDesc' and method 'onViewClicked'");
    target.tvPrivateDesc = Utils.castView(view, R.id.tv_private_desc, "field 'tvPrivateDesc'", AppCompatTextView.class);
    tvPrivateDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_public, "field 'rbPublic' and method 'onViewClicked'");
    target.rbPublic = Utils.castView(view, R.id.rb_public, "field 'rbPublic'", RadioButton.class);
    rbPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_desc, "field 'tvPublicDesc' and method 'onViewClicked'");
    target.tvPublicDesc = Utils.castView(view, R.id.tv_public_desc, "field 'tvPublicDesc'", AppCompatTextView.class);
    tvPublicDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are only looked up and stored; no click handling is attached to them.
    target.rgPrivacy = Utils.findRequiredViewAsType(source, R.id.rg_privacy, "field 'rgPrivacy'", RadioGroup.class);
    target.tvPrivacyNotice = Utils.findRequiredViewAsType(source, R.id.tv_privacy_notice, "field 'tvPrivacyNotice'", AppCompatTextView.class);
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", AppCompatEditText.class);
    target.tvDescNotice = Utils.findRequiredViewAsType(source, R.id.tv_desc_notice, "field 'tvDescNotice'", AppCompatTextView.class);
    target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tvDescCount'", AppCompatTextView.class);
    // The submit button and back icon are bound for clicks alone, so only the local reference
    // keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    StarCreateActivity target = this.target;
    // A second unbind call fails loudly instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the binding ends.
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

    // Each listener captures the activity, so removing it breaks the view-to-activity reference
    // chain before the local reference is dropped.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    rbPrivateView.setOnClickListener(null);
    rbPrivateView = null;
    tvPrivateDescView.setOnClickListener(null);
    tvPrivateDescView = null;
    rbPublicView.setOnClickListener(null);
    rbPublicView = null;
    tvPublicDescView.setOnClickListener(null);
    tvPublicDescView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
