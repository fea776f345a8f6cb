/*
 * Connects a StarGroupInfoActivity to its layout. The constructor looks up 17 views by id, casts
 * them and stores them in the activity's fields. It gives 13 views a click listener that passes
 * the clicked view to the single target.onViewClicked(View), so the activity tells the clicks
 * apart by view id. For the 8 clickable views that have no activity field, the view is kept here
 * only so unbind can detach its listener. unbind reverses all of this, and it may run once per
 * binding.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarGroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private StarGroupInfoActivity target;

  /**
   * Each of the View fields below exists only so unbind can reach a clicked view again and remove
   * its listener.
   */
  private View tvOperateView;

  private View ivPortraitView;

  private View tvShareView;

  private View recyclerMembersView;

  private View btnJoinView;

  private View ivBackView;

  private View layoutStarView;

  private View tvJoinStarView;

  private View layoutMembersView;

  private View ivMembersMoreView;

  private View tvVisibleView;

  private View tvSpeakView;

  private View tvMuteView;

  @UiThread
  public StarGroupInfoActivity_ViewBinding(StarGroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarGroupInfoActivity_ViewBinding(final StarGroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is missing from the
    // layout; castView throws likewise when the view is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    tvOperateView = view;
    // Every listener calls the same onViewClicked with the clicked view, and
    // DebouncingOnClickListener suppresses repeated clicks delivered in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    ivPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so they are looked up and cast in one call and nothing is kept
    // here for unbind.
    target.ivPrivate = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'ivPrivate'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", AppCompatTextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", AppCompatTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.recycler_members, "field 'recyclerMembers' and method 'onViewClicked'");
    target.recyclerMembers = Utils.castView(view, R.id.recycler_members, "field 'recyclerMembers'", RecyclerView.class);
    recyclerMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchBlock = Utils.findRequiredViewAsType(source, R.id.switch_block, "field 'switchBlock'", SwitchCompat.class);
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switchTop'", SwitchCompat.class);
    target.layoutMember = Utils.findRequiredViewAsType(source, R.id.layout_member, "field 'layoutMember'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", AppCompatButton.class);
    btnJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHost = Utils.findRequiredViewAsType(source, R.id.layout_host, "field 'layoutHost'", LinearLayout.class);
    target.layoutScore = Utils.findRequiredViewAsType(source, R.id.layout_score, "field 'layoutScore'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.layoutJoinStar = Utils.findRequiredViewAsType(source, R.id.layout_join_star, "field 'layoutJoinStar'", LinearLayout.class);
    // From here on, each view is only clicked and never assigned to the activity, so the local
    // field is its only reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_star, "method 'onViewClicked'");
    layoutStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_star, "method 'onViewClicked'");
    tvJoinStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_members, "method 'onViewClicked'");
    layoutMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_members_more, "method 'onViewClicked'");
    ivMembersMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visible, "method 'onViewClicked'");
    tvVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speak, "method 'onViewClicked'");
    tvSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mute, "method 'onViewClicked'");
    tvMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every activity field and detaches every listener, so the activity and views no longer
   * reference each other through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    StarGroupInfoActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above is already set for any later call.
    this.target = null;

    target.tvOperate = null;
    target.ivPortrait = null;
    target.ivPrivate = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvShare = null;
    target.tvStar = null;
    target.tvNumber = null;
    target.recyclerMembers = null;
    target.switchBlock = null;
    target.switchTop = null;
    target.layoutMember = null;
    target.btnJoin = null;
    target.layoutHost = null;
    target.layoutScore = null;
    target.tvScore = null;
    target.layoutJoinStar = null;

    // Each listener captures target, so removing it lets a view that outlives the activity drop
    // that reference.
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    ivPortraitView.setOnClickListener(null);
    ivPortraitView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    recyclerMembersView.setOnClickListener(null);
    recyclerMembersView = null;
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutStarView.setOnClickListener(null);
    layoutStarView = null;
    tvJoinStarView.setOnClickListener(null);
    tvJoinStarView = null;
    layoutMembersView.setOnClickListener(null);
    layoutMembersView = null;
    ivMembersMoreView.setOnClickListener(null);
    ivMembersMoreView = null;
    tvVisibleView.setOnClickListener(null);
    tvVisibleView = null;
    tvSpeakView.setOnClickListener(null);
    tvSpeakView = null;
    tvMuteView.setOnClickListener(null);
    tvMuteView = null;
  }
}
