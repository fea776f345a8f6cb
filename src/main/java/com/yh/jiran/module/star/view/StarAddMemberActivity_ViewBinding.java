/*
 * Binds StarAddMemberActivity's layout views into the activity's fields and sends clicks on five
 * views to the activity's onViewClicked, and unbind undoes both. The constructor finds each view
 * by id under a source root. Required lookups throw if the id is absent or the view has the wrong
 * type, and the message names the field or method that needed it. Each clickable view is also kept
 * in a private field here so that unbind can detach its listener. unbind can run only once,
 * because the second call finds target already null.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class StarAddMemberActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private StarAddMemberActivity target;

  /**
   * This and the four fields below keep each clicked view so unbind can remove its listener after
   * the activity's own fields are cleared.
   */
  private View edtSearchView;

  private View tvCancelView;

  private View tvGreyFgView;

  private View tvOperateView;

  /**
   * The back button has no field on the activity, so this is the only reference to it that unbind
   * can use.
   */
  private View ivBackView;

  @UiThread
  public StarAddMemberActivity_ViewBinding(StarAddMemberActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarAddMemberActivity_ViewBinding(final StarAddMemberActivity target, View source) {
    this.target = target;

    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
    View view;
    // The description names both the field and the click method, so a failed lookup reports
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", YSearchEdit.class);
    edtSearchView = view;
    // The listener captures target and passes the clicked view, so one onViewClicked handler
    // serves all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recycler'", RecyclerView.class);
    target.layoutNav = Utils.findRequiredViewAsType(source, R.id.layout_nav, "field 'layoutNav'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.layoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layoutFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_grey_fg, "field 'tvGreyFg' and method 'onViewClicked'");
    target.tvGreyFg = Utils.castView(view, R.id.tv_grey_fg, "field 'tvGreyFg'", AppCompatTextView.class);
    tvGreyFgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is looked up only for its click. Nothing is assigned on the activity.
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
    StarAddMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields so that any later call stops at the guard above.
    this.target = null;

    target.layoutRefresh = null;
    target.edtSearch = null;
    target.recycler = null;
    target.layoutNav = null;
    target.tvCancel = null;
    target.tvNull = null;
    target.layoutFrame = null;
    target.tvGreyFg = null;
    target.tvTitle = null;
    target.tvOperate = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    edtSearchView.setOnClickListener(null);
    edtSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvGreyFgView.setOnClickListener(null);
    tvGreyFgView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
