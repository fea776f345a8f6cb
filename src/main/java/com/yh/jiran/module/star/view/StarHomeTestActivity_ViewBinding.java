/*
 * Connects the test activity to its layout. The constructor looks up ten views by resource ID from
 * the given root and stores each one on the activity's fields. No click listeners are registered,
 * so this binding holds no view references of its own. unbind therefore only clears the activity's
 * fields. It throws if called a second time, because the target is nulled on the first call.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarHomeTestActivity_ViewBinding implements Unbinder {
  private StarHomeTestActivity target;

  @UiThread
  public StarHomeTestActivity_ViewBinding(StarHomeTestActivity target) {
    // Uses the window's decor view as the root, which needs the activity's content view already
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarHomeTestActivity_ViewBinding(StarHomeTestActivity target, View source) {
    // Kept so unbind can reach the activity's fields; once it is nulled, a repeated unbind is
    // detected.
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.collapseLayout = Utils.findRequiredViewAsType(source, R.id.collapse_layout, "field 'collapseLayout'", CollapsingToolbarLayout.class);
    target.tabStar = Utils.findRequiredViewAsType(source, R.id.tab_star, "field 'tabStar'", TabLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // The view with ID iv_operate fills the field named tvOperate, checked as an ImageView.
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'tvOperate'", ImageView.class);
    // Plain findRequiredView is used without a cast because the field is declared as a View.
    target.divTitle = Utils.findRequiredView(source, R.id.div_title, "field 'divTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StarHomeTestActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently re-null fields on an activity
    // this binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.toolBar = null;
    target.collapseLayout = null;
    target.tabStar = null;
    target.barLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.tvOperate = null;
    target.divTitle = null;
  }
}
