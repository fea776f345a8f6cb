/*
 * Finds the member screen's views under a root view and stores them in the activity's fields.
 * Clicks on the search box, the cancel text, the grey overlay text and the back icon all go to the
 * activity's single onViewClicked(View) handler. The constructor does every lookup and attaches
 * every listener at once. unbind() undoes this by clearing the fields and removing each listener,
 * and it can run only once, because a second call throws.
 */
package com.yh.jiran.module.star.view;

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

public class StarMembersActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind(), which then uses the null value to detect a second unbind.
   */
  private StarMembersActivity target;

  /**
   * These views are kept only so unbind() can remove their click listeners; the back icon has no
   * activity field, so ivBackView is the only reference to it.
   */
  private View edtSearchView;
  private View tvCancelView;
  private View tvGreyFgView;
  private View ivBackView;

  @UiThread
  public StarMembersActivity_ViewBinding(StarMembersActivity target) {
    // The window's decor view is used as the root, so every id below must be found somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarMembersActivity_ViewBinding(final StarMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout that loses
    // this view fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", YSearchEdit.class);
    edtSearchView = view;
    // All four clickable views share one handler, so onViewClicked has to tell them apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", RecyclerView.class);
    target.layoutNav = Utils.findRequiredViewAsType(source, R.id.layout_nav, "field 'layoutNav'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.layoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layoutFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_grey_fg, "field 'tvGreyFg' and method 'onViewClicked'");
    target.tvGreyFg = Utils.castView(view, R.id.tv_grey_fg, "field 'tvGreyFg'", AppCompatTextView.class);
    tvGreyFgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    StarMembersActivity target = this.target;
    // The target is nulled just after this check, so a repeated unbind() reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.recyclerMember = null;
    target.layoutNav = null;
    target.tvCancel = null;
    target.tvNull = null;
    target.layoutFrame = null;
    target.tvGreyFg = null;

    // Each anonymous listener holds the final target, so listeners are removed before the view
    // references are dropped.
    edtSearchView.setOnClickListener(null);
    edtSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvGreyFgView.setOnClickListener(null);
    tvGreyFgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
