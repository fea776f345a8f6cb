/*
 * Binds the activity's view fields from the layout and routes clicks on four views to
 * onViewClicked. Clickable views are kept in fields so unbind can detach their listeners. unbind
 * also nulls the target's fields.
 */
package com.yh.jiran.module.im.jie.group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;
import com.yh.jiran.custom.MultiPortraitView;

public class GroupEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private GroupEditActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view7f090259;

  private View view7f090303;

  private View view7f0900be;

  private View view7f090311;

  @UiThread
  public GroupEditActivity_ViewBinding(GroupEditActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // findRequiredView throws if the id is missing, with a message naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    view7f090303 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which guards against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", MultiPortraitView.class);
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.tvNameNotice = Utils.findRequiredViewAsType(source, R.id.tv_name_notice, "field 'tvNameNotice'", AppCompatTextView.class);
    target.edtIntroduct = Utils.findRequiredViewAsType(source, R.id.edt_introduct, "field 'edtIntroduct'", AppCompatEditText.class);
    target.tvDescNotice = Utils.findRequiredViewAsType(source, R.id.tv_desc_notice, "field 'tvDescNotice'", AppCompatTextView.class);
    // The back and change-portrait views get no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_portrait, "method 'onViewClicked'");
    view7f090311 = view;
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
    GroupEditActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperate = null;
    target.ivImage = null;
    target.edtName = null;
    target.tvNameNotice = null;
    target.edtIntroduct = null;
    target.tvDescNotice = null;

    // Detaching the listeners drops their references to the target, so the views no longer reach
    // the activity.
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
  }
}
