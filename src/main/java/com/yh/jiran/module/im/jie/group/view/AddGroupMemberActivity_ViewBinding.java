/*
 * Binds AddGroupMemberActivity's annotated view fields and routes five views' clicks to its
 * onViewClicked. The constructor looks up each view and assigns it to its target field. It then
 * attaches debouncing listeners to the clickable views and keeps a reference to each. unbind
 * reverses this: it nulls the target fields, detaches the listeners, and drops the references, and
 * it may run only once.
 */
package com.yh.jiran.module.im.jie.group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;
import com.yh.jiran.custom.search.YSearchEdit;

public class AddGroupMemberActivity_ViewBinding implements Unbinder {
  private AddGroupMemberActivity target;

  /**
   * These five fields hold the views that received click listeners, so that unbind can detach
   * them.
   */
  private View view2131297328;

  private View view2131296456;

  private View view2131297191;

  private View view2131297257;

  private View view2131296527;

  @UiThread
  public AddGroupMemberActivity_ViewBinding(AddGroupMemberActivity target) {
    // This binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupMemberActivity_ViewBinding(final AddGroupMemberActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type. The description strings name the field in that error.
    target.layoutNav = Utils.findRequiredViewAsType(source, R.id.layout_nav, "field 'layoutNav'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    view2131297328 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", YSearchEdit.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.recyclerFans = Utils.findRequiredViewAsType(source, R.id.recycler_fans, "field 'recyclerFans'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_grey_fg, "field 'tvGreyFg' and method 'onViewClicked'");
    target.tvGreyFg = Utils.castView(view, R.id.tv_grey_fg, "field 'tvGreyFg'", AppCompatTextView.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layoutFrame'", FrameLayout.class);
    // The back view has no field. Only its click listener is bound and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296527 = view;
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
    AddGroupMemberActivity target = this.target;
    // This guard makes a second unbind fail loudly instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNav = null;
    target.tvTitle = null;
    target.tvOperate = null;
    target.edtSearch = null;
    target.tvCancel = null;
    target.tvNull = null;
    target.recyclerFans = null;
    target.tvGreyFg = null;
    target.layoutFrame = null;

    // Removing the listeners means the views no longer hold the activity through their anonymous
    // listeners.
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
