/*
 * Connects StarInfoActivity to its inflated layout. The constructor looks up each view by id under
 * a root view and stores 26 of them in the activity's fields. It also gives 16 views a click
 * listener, and every one of those listeners calls the same target.onViewClicked(View) with the
 * tapped view. Eight of the clickable views are also field-bound, and the other eight exist only
 * to receive clicks. unbind() undoes all of this in one pass: it nulls the activity's fields,
 * detaches each listener and drops this binding's own references, so it can run only once per
 * binding.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

/**
 * A live binding keeps the activity reachable through the click listeners it installs, so unbind()
 * is what releases the activity's views and listeners.
 */
public class StarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses null as its "already cleared" marker.
   */
  private StarInfoActivity target;

  /**
   * These 16 fields keep a reference to each view that got a listener, including views the
   * activity has no field for. This lets unbind() reach every view to detach its listener.
   */
  private View ivBgView;
  private View tvEditView;
  private View tvHostView;
  private View btnJoinShareView;
  private View ivImageView;
  private View layoutNoticeView;
  private View tvOutView;
  private View tvMuteView;
  private View ivBackView;
  private View layoutComView;
  private View layoutRobotView;
  private View layoutMemberView;
  private View layoutMiningView;
  private View tvInviteCodeView;
  private View tvRoleView;
  private View tvDynamicView;

  @UiThread
  public StarInfoActivity_ViewBinding(StarInfoActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content. The
    // activity's layout must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarInfoActivity_ViewBinding(final StarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, and the
    // description string names the field and method in that error. Nothing in this constructor is
    // optional.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before storing it. A layout that uses a
    // different widget type for this id fails here, not later at use.
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    ivBgView = view;
    // DebouncingOnClickListener debounces repeated taps, so a quick double tap on this view
    // reaches the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets the single onViewClicked handler tell the 16 sources apart,
        // for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only binding: findRequiredViewAsType does the find and the type check in one call. No
    // listener is attached, so this view is not tracked for unbind().
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_host, "field 'tvHost' and method 'onViewClicked'");
    target.tvHost = Utils.castView(view, R.id.tv_host, "field 'tvHost'", AppCompatTextView.class);
    tvHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join_share, "field 'btnJoinShare' and method 'onViewClicked'");
    target.btnJoinShare = Utils.castView(view, R.id.btn_join_share, "field 'btnJoinShare'", AppCompatButton.class);
    btnJoinShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPrivate = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'ivPrivate'", AppCompatImageView.class);
    // Bound as a plain View with no cast, so any widget type in the layout is accepted for this
    // id.
    target.divInfo = Utils.findRequiredView(source, R.id.div_info, "field 'divInfo'");
    target.tvChecking = Utils.findRequiredViewAsType(source, R.id.tv_checking, "field 'tvChecking'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", AppCompatTextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", AppCompatTextView.class);
    target.ivNoticeMore = Utils.findRequiredViewAsType(source, R.id.iv_notice_more, "field 'ivNoticeMore'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice' and method 'onViewClicked'");
    target.layoutNotice = Utils.castView(view, R.id.layout_notice, "field 'layoutNotice'", RelativeLayout.class);
    layoutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divNotice = Utils.findRequiredView(source, R.id.div_notice, "field 'divNotice'");
    target.recyclerCom = Utils.findRequiredViewAsType(source, R.id.recycler_com, "field 'recyclerCom'", RecyclerView.class);
    target.recyclerRobot = Utils.findRequiredViewAsType(source, R.id.recycler_robot, "field 'recyclerRobot'", RecyclerView.class);
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", RecyclerView.class);
    target.divMember = Utils.findRequiredView(source, R.id.div_member, "field 'divMember'");
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", AppCompatTextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.tv_mute, "field 'tvMute'", AppCompatTextView.class);
    tvMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMining = Utils.findRequiredViewAsType(source, R.id.tv_mining, "field 'tvMining'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.layoutHost = Utils.findRequiredViewAsType(source, R.id.layout_host, "field 'layoutHost'", LinearLayout.class);
    target.layoutScore = Utils.findRequiredViewAsType(source, R.id.layout_score, "field 'layoutScore'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // Listener-only binding: the activity has no field for this view, so the only reference is
    // ivBackView here. The description mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like iv_back, this and the following six views are bound only for clicks. They share the
    // same handler as the field-bound clickable views above.
    view = Utils.findRequiredView(source, R.id.layout_com, "method 'onViewClicked'");
    layoutComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_robot, "method 'onViewClicked'");
    layoutRobotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_member, "method 'onViewClicked'");
    layoutMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mining, "method 'onViewClicked'");
    layoutMiningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "method 'onViewClicked'");
    tvInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_role, "method 'onViewClicked'");
    tvRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "method 'onViewClicked'");
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called on the bound activity at most once. The field writes below assume the activity
   * still declares every field that was assigned in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    StarInfoActivity target = this.target;
    // A second unbind() finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the activity's fields are touched, so the binding
    // no longer points at the activity after this method.
    this.target = null;

    // Nulls the same 26 fields the constructor assigned, in the same order. Code in the activity
    // that reads them after unbind sees null.
    target.ivBg = null;
    target.tvEdit = null;
    target.tvName = null;
    target.tvHost = null;
    target.tvDesc = null;
    target.btnJoinShare = null;
    target.ivImage = null;
    target.ivPrivate = null;
    target.divInfo = null;
    target.tvChecking = null;
    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
    target.ivNoticeMore = null;
    target.layoutNotice = null;
    target.divNotice = null;
    target.recyclerCom = null;
    target.recyclerRobot = null;
    target.recyclerMember = null;
    target.divMember = null;
    target.tvOut = null;
    target.tvMute = null;
    target.tvMining = null;
    target.scrollView = null;
    target.layoutHost = null;
    target.layoutScore = null;
    target.tvScore = null;

    // Each listener captured target, so removing it stops the view from keeping the activity
    // alive. The view reference is then dropped as well.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvHostView.setOnClickListener(null);
    tvHostView = null;
    btnJoinShareView.setOnClickListener(null);
    btnJoinShareView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    layoutNoticeView.setOnClickListener(null);
    layoutNoticeView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    tvMuteView.setOnClickListener(null);
    tvMuteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutComView.setOnClickListener(null);
    layoutComView = null;
    layoutRobotView.setOnClickListener(null);
    layoutRobotView = null;
    layoutMemberView.setOnClickListener(null);
    layoutMemberView = null;
    layoutMiningView.setOnClickListener(null);
    layoutMiningView = null;
    tvInviteCodeView.setOnClickListener(null);
    tvInviteCodeView = null;
    tvRoleView.setOnClickListener(null);
    tvRoleView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
  }
}
