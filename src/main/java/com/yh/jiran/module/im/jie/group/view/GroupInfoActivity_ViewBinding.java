/*
 * Binds GroupInfoActivity's layout views to its fields with ButterKnife and wires six clickable
 * views to the activity's single onViewClicked(View) handler, which tells them apart by view id.
 * The constructor looks up every view under the given root and casts it into the target's field.
 * For each clickable view it also keeps the view in a private field and attaches a debouncing
 * listener. unbind() later clears the target's fields, detaches those six listeners and drops the
 * stored views, and it can succeed only once per binding.
 */
package com.yh.jiran.module.im.jie.group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;
import com.yh.jiran.custom.MultiPortraitView;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set in the constructor and nulled by unbind(), so null means the
   * binding has already been released.
   */
  private GroupInfoActivity target;

  /**
   * Clickable views are kept here so unbind() can remove their listeners; the iv_back view is
   * stored only in viewIvBack because the activity has no field for it.
   */
  private View viewTvOperate;

  private View viewIvMembersMore;

  private View viewTvForbidList;

  private View viewTvChangeHost;

  private View viewBtnChatRoomJoin;

  private View viewIvBack;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; the activity's content must already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source, so a layout missing any of these views fails at bind time rather than later
    // with a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // A clickable view is found once as a plain View, then cast into its field, stored for
    // unbind() and given a listener; the same steps repeat below for each clickable view.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    viewTvOperate = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved on, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.multiViewPortrait = Utils.findRequiredViewAsType(source, R.id.multi_view_portrait, "field 'multiViewPortrait'", MultiPortraitView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", AppCompatTextView.class);
    target.tvGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce, "field 'tvGroupIntroduce'", AppCompatTextView.class);
    target.tvGroupMember = Utils.findRequiredViewAsType(source, R.id.tv_group_member, "field 'tvGroupMember'", AppCompatTextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", AppCompatTextView.class);
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.rv_chat_room_members, "field 'recyclerMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_members_more, "field 'ivMembersMore' and method 'onViewClicked'");
    target.ivMembersMore = Utils.castView(view, R.id.iv_members_more, "field 'ivMembersMore'", AppCompatImageView.class);
    viewIvMembersMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchBlock = Utils.findRequiredViewAsType(source, R.id.switch_block, "field 'switchBlock'", SwitchCompat.class);
    target.layoutBlock = Utils.findRequiredViewAsType(source, R.id.layout_block, "field 'layoutBlock'", LinearLayout.class);
    target.viewDime = Utils.findRequiredView(source, R.id.view_dime, "field 'viewDime'");
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switchTop'", SwitchCompat.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.dividerHost = Utils.findRequiredView(source, R.id.divider_host, "field 'dividerHost'");
    // The tv_forbid_list view lands in the tvMute field; the id and the field names differ, and
    // the activity sees this view as tvMute.
    view = Utils.findRequiredView(source, R.id.tv_forbid_list, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.tv_forbid_list, "field 'tvMute'", AppCompatTextView.class);
    viewTvForbidList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_host, "field 'tvChangeHost' and method 'onViewClicked'");
    target.tvChangeHost = Utils.castView(view, R.id.tv_change_host, "field 'tvChangeHost'", AppCompatTextView.class);
    viewTvChangeHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    view = Utils.findRequiredView(source, R.id.btn_chat_room_join, "field 'btnJoinGroup' and method 'onViewClicked'");
    target.btnJoinGroup = Utils.castView(view, R.id.btn_chat_room_join, "field 'btnJoinGroup'", AppCompatButton.class);
    viewBtnChatRoomJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound for iv_back; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    GroupInfoActivity target = this.target;
    // A second unbind() call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperate = null;
    target.multiViewPortrait = null;
    target.tvGroupName = null;
    target.tvGroupIntroduce = null;
    target.tvGroupMember = null;
    target.tvMemberCount = null;
    target.recyclerMember = null;
    target.ivMembersMore = null;
    target.switchBlock = null;
    target.layoutBlock = null;
    target.viewDime = null;
    target.switchTop = null;
    target.layoutTop = null;
    target.dividerHost = null;
    target.tvMute = null;
    target.tvChangeHost = null;
    target.viewBottom = null;
    target.btnJoinGroup = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listener classes hold.
    viewTvOperate.setOnClickListener(null);
    viewTvOperate = null;
    viewIvMembersMore.setOnClickListener(null);
    viewIvMembersMore = null;
    viewTvForbidList.setOnClickListener(null);
    viewTvForbidList = null;
    viewTvChangeHost.setOnClickListener(null);
    viewTvChangeHost = null;
    viewBtnChatRoomJoin.setOnClickListener(null);
    viewBtnChatRoomJoin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
