/*
 * Wires GroupMemberActivity's views to its fields and click handling. The constructor looks up
 * each required view by id under a root view and stores it in the activity's field. The search
 * box, cancel text, grey overlay and back icon each get a debounced listener that calls
 * target.onViewClicked. Those four views are also kept here so unbind can detach their listeners;
 * unbind then nulls every field it filled and may run only once.
 */
package com.yh.jiran.module.im.jie.group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;
import com.yh.jiran.custom.search.YSearchEdit;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  private View edtSearchView;
  private View tvCancelView;
  private View tvGreyFgView;
  private View ivBackView;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
    this.target = target;

    View view;
    target.layoutNav = Utils.findRequiredViewAsType(source, R.id.layout_nav, "field 'layoutNav'", LinearLayout.class);
    // findRequiredView fails with the quoted description if the id is missing; castView then
    // checks that the found view is a YSearchEdit, so a layout change to another view type fails
    // here rather than later.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", YSearchEdit.class);
    edtSearchView = view;
    // DebouncingOnClickListener shares one enabled flag among all such listeners, so a tap that
    // arrives before the previous tap's re-enable has run on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNull, recyclerMember, layoutFrame, tvTitle and tvOperate are bound as fields only; none of
    // them gets a click listener here.
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", RecyclerView.class);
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    // The back icon gets a listener but no field, so unbind only detaches its listener.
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
    GroupMemberActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNav = null;
    target.edtSearch = null;
    target.tvCancel = null;
    target.tvNull = null;
    target.recyclerMember = null;
    target.layoutFrame = null;
    target.tvGreyFg = null;
    target.tvTitle = null;
    target.tvOperate = null;

    // Each listener captures target, so detaching it stops the views from keeping the activity
    // reachable after unbind.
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
