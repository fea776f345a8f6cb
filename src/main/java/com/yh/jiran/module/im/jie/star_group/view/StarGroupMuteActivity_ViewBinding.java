/*
 * Connects a StarGroupMuteActivity to its layout. The constructor looks up five views and stores
 * them in the activity's fields. A cancel click calls the activity's no-argument onViewClicked.
 * unbind clears those fields and the listener.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarGroupMuteActivity_ViewBinding implements Unbinder {
  private StarGroupMuteActivity target;

  private View ivCancelView;

  @UiThread
  public StarGroupMuteActivity_ViewBinding(StarGroupMuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarGroupMuteActivity_ViewBinding(final StarGroupMuteActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_cancel is missing from the layout, and castView throws if it is not an
    // AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", AppCompatImageView.class);
    ivCancelView = view;
    // Calls the no-argument onViewClicked, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These four views get no listener, so nothing is kept here for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", AppCompatTextView.class);
    target.chatRoomRecyclerMute = Utils.findRequiredViewAsType(source, R.id.chat_room_recycler_mute, "field 'chatRoomRecyclerMute'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarGroupMuteActivity target = this.target;
    // A second unbind finds target null and throws, so it must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tvNone = null;
    target.chatRoomRecyclerMute = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
