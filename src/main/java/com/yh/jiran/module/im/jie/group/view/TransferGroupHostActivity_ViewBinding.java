/*
 * Wires TransferGroupHostActivity's views to its fields and click handling. The constructor finds
 * each required view under a root and assigns the activity's field. The search box, cancel text,
 * grey overlay, done text and back icon each get a debounced listener that calls
 * target.onViewClicked, and those five views are kept so unbind can detach them. unbind clears
 * every field it filled and the listeners, and it throws if called a second time.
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

public class TransferGroupHostActivity_ViewBinding implements Unbinder {
  private TransferGroupHostActivity target;

  private View edtSearchView;
  private View tvCancelView;
  private View tvGreyFgView;
  private View tvOperateView;
  private View ivBackView;

  @UiThread
  public TransferGroupHostActivity_ViewBinding(TransferGroupHostActivity target) {
    // The decor view root means the lookups search the whole window, which must already hold the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferGroupHostActivity_ViewBinding(final TransferGroupHostActivity target,
      View source) {
    this.target = target;

    View view;
    target.layoutNav = Utils.findRequiredViewAsType(source, R.id.layout_nav, "field 'layoutNav'", LinearLayout.class);
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view is not the declared type.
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
    // Unlike the GroupMemberActivity binding, this one gives tvOperate a click listener.
    // setOnClickListener also marks a view clickable, while initView sets tvOperate non-clickable
    // until a row is picked; onViewClicked checks the selected index either way.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, so no activity field is filled or cleared for it.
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
    TransferGroupHostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call throw.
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

    // The listeners capture target, so detaching them keeps the views from holding the activity
    // after unbind.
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
