/*
 * Connects the views of a ConversationActivity layout to the activity's fields and sends clicks on
 * four of them to its onViewClicked method. The constructor looks up each id under a source view,
 * casts it to the field's declared widget type and assigns it. The four clickable views are also
 * kept in this object's own fields so that unbind can later detach their listeners. unbind may run
 * only once, and after it the activity's view fields are null.
 */
package com.yh.jiran.module.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null then marks the bindings as already
   * cleared.
   */
  private ConversationActivity target;

  /**
   * The views that received a click listener, kept so unbind can remove those listeners; each is
   * null after unbind.
   */
  private View view2131296527;

  private View view2131297328;

  private View view2131297371;

  private View view2131297250;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity view tree; setContentView must already have run, or the required views will not be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, if the id is absent under source or the
    // view has another type, so a layout missing any of these ids fails here instead of leaving a
    // null field.
    target.tvStarGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_star_group_title, "field 'tvStarGroupTitle'", AppCompatTextView.class);
    target.tvStarGroupMember = Utils.findRequiredViewAsType(source, R.id.tv_star_group_member, "field 'tvStarGroupMember'", AppCompatTextView.class);
    target.tvStarName = Utils.findRequiredViewAsType(source, R.id.tv_star_name, "field 'tvStarName'", AppCompatTextView.class);
    target.layoutStarGroupTitle = Utils.findRequiredViewAsType(source, R.id.layout_star_group_title, "field 'layoutStarGroupTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvGroupMember = Utils.findRequiredViewAsType(source, R.id.tv_group_member, "field 'tvGroupMember'", AppCompatTextView.class);
    target.layoutGroupTitle = Utils.findRequiredViewAsType(source, R.id.layout_group_title, "field 'layoutGroupTitle'", RelativeLayout.class);
    // Clickable views are first found as plain View so a listener can be attached, then cast for
    // the field; the description names both field and method so a failure points at both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    view2131296527 = view;
    // All four listeners pass the clicked view to the same onViewClicked, so the activity tells
    // them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStarFrom = Utils.findRequiredViewAsType(source, R.id.tv_star_from, "field 'tvStarFrom'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shield, "field 'tvShield' and method 'onViewClicked'");
    target.tvShield = Utils.castView(view, R.id.tv_shield, "field 'tvShield'", AppCompatTextView.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'onViewClicked'");
    target.tvFriend = Utils.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutShield = Utils.findRequiredViewAsType(source, R.id.layout_shield, "field 'layoutShield'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarGroupTitle = null;
    target.tvStarGroupMember = null;
    target.tvStarName = null;
    target.layoutStarGroupTitle = null;
    target.tvTitle = null;
    target.tvGroupMember = null;
    target.layoutGroupTitle = null;
    target.ivBack = null;
    target.tvOperate = null;
    target.tvStarFrom = null;
    target.tvShield = null;
    target.tvFriend = null;
    target.layoutShield = null;

    // Each anonymous listener holds the activity, so removing them stops views that outlive it
    // from keeping it reachable.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
  }
}
