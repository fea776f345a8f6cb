/*
 * Connects StarDescActivity's layout to the activity by looking up sixteen required views under a
 * root view and storing each in the matching activity field. No click listeners are attached, so
 * the only state kept is the target activity. unbind clears those sixteen fields and may be called
 * only once.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarDescActivity_ViewBinding implements Unbinder {
  private StarDescActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public StarDescActivity_ViewBinding(StarDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarDescActivity_ViewBinding(StarDescActivity target, View source) {
    // The target is kept only so unbind can later clear its fields.
    this.target = target;

    // Each lookup throws if its id is missing or the widget has a different type, so layout
    // mismatches surface when binding runs.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.ivHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_host_avatar, "field 'ivHostAvatar'", ImageView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.tvHostDesc = Utils.findRequiredViewAsType(source, R.id.tv_host_desc, "field 'tvHostDesc'", TextView.class);
    target.layoutMember = Utils.findRequiredViewAsType(source, R.id.layout_member, "field 'layoutMember'", LinearLayout.class);
    target.layoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'layoutGroup'", LinearLayout.class);
    target.layoutDynamic = Utils.findRequiredViewAsType(source, R.id.layout_dynamic, "field 'layoutDynamic'", LinearLayout.class);
    // The lookup order differs from the field declaration order, which is harmless because each
    // lookup is independent.
    target.gridMember = Utils.findRequiredViewAsType(source, R.id.grid_member, "field 'gridMember'", GridView.class);
    target.recyclerGroup = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recyclerGroup'", RecyclerView.class);
    target.recyclerDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_dynamic, "field 'recyclerDynamic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarDescActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to these views once binding ends.
    target.barLayout = null;
    target.ivBg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.ivAvatar = null;
    target.toolBar = null;
    target.ivHostAvatar = null;
    target.tvHostName = null;
    target.tvHostDesc = null;
    target.layoutMember = null;
    target.layoutGroup = null;
    target.layoutDynamic = null;
    target.gridMember = null;
    target.recyclerGroup = null;
    target.recyclerDynamic = null;
  }
}
