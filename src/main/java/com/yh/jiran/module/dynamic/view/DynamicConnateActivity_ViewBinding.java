/*
 * Wires a DynamicConnateActivity to its layout by looking up each view by resource id, casting it
 * to the expected widget type and storing it in the matching activity field. Thirteen of those
 * views also get a click listener that forwards every click to the activity's single onViewClicked
 * method. unbind reverses this: it clears the activity fields, detaches the listeners and drops
 * the saved views. The constructor must run after the activity's content view exists, and unbind
 * may run only once.
 */
package com.yh.jiran.module.dynamic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.yh.jiran.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds two kinds of state: the target activity, and a private reference to each view that
 * received a click listener. The private references let unbind detach listeners without going back
 * through the activity's fields, which it has already cleared by then.
 */
public class DynamicConnateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private DynamicConnateActivity target;

  /**
   * One field per clickable view. Views that only display data are not kept here because they have
   * no listener to remove later.
   */
  private View viewIvCancel;
  private View viewIvCollect;
  private View viewTvOperate;
  private View viewIvAuthor;
  private View viewTvName;
  private View viewBtnConcern;
  private View viewLayoutLink;
  private View viewTvFrom;
  private View viewLayoutStarFrom;
  private View viewTvComment;
  private View viewIvComment;
  private View viewIvLike;
  private View viewIvShare;

  /**
   * The layout must already be inflated, or the id lookups below fail.
   */
  @UiThread
  public DynamicConnateActivity_ViewBinding(DynamicConnateActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the
    // activity's whole view tree, not just one sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicConnateActivity_ViewBinding(final DynamicConnateActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the uncast view just long enough to cast it, save
    // it and attach a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different class, and
    // the quoted description names the failing field in the exception message. A layout change
    // that removes or retypes one of these views therefore fails at bind time, not later as a null
    // pointer.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_dynamic, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Clickable views are fetched in two steps. The uncast View is needed both for the saved
    // listener field and for setOnClickListener, and castView then checks that it matches the
    // activity field's type.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", AppCompatImageView.class);
    viewIvCancel = view;
    // The listener captures the final target parameter, not this.target, so a click that arrives
    // after unbind still reaches the activity unless the listener has been removed. Butter Knife's
    // DebouncingOnClickListener calls doClick and filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method, so onViewClicked has to branch on v.getId()
        // to tell the views apart.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", AppCompatImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    viewTvOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_author, "field 'ivAuthor' and method 'onViewClicked'");
    target.ivAuthor = Utils.castView(view, R.id.iv_author, "field 'ivAuthor'", CircleImageView.class);
    viewIvAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTime is display-only, so it gets no listener and no saved field, and unbind handles it
    // only by clearing the activity field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_concern, "field 'btnConcern' and method 'onViewClicked'");
    target.btnConcern = Utils.castView(view, R.id.btn_concern, "field 'btnConcern'", AppCompatButton.class);
    viewBtnConcern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    // Same required lookup as the other display fields. The cast target is a NineGridImageView
    // from the ninegridimageview library.
    target.ivNine = Utils.findRequiredViewAsType(source, R.id.iv_nine, "field 'ivNine'", NineGridImageView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", AppCompatImageView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_link, "field 'layoutLink' and method 'onViewClicked'");
    target.layoutLink = Utils.castView(view, R.id.layout_link, "field 'layoutLink'", LinearLayout.class);
    viewLayoutLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutUp = Utils.findRequiredViewAsType(source, R.id.layout_up, "field 'layoutUp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onViewClicked'");
    target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", AppCompatTextView.class);
    viewTvFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivStarFrom = Utils.findRequiredViewAsType(source, R.id.iv_star_from, "field 'ivStarFrom'", AppCompatImageView.class);
    target.tvStarName = Utils.findRequiredViewAsType(source, R.id.tv_star_name, "field 'tvStarName'", AppCompatTextView.class);
    target.tvElite = Utils.findRequiredViewAsType(source, R.id.tv_elite, "field 'tvElite'", AppCompatTextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", AppCompatTextView.class);
    // The whole relative layout is clickable, not just its icon and text children, which are bound
    // above without listeners.
    view = Utils.findRequiredView(source, R.id.layout_star_from, "field 'layoutStarFrom' and method 'onViewClicked'");
    target.layoutStarFrom = Utils.castView(view, R.id.layout_star_from, "field 'layoutStarFrom'", RelativeLayout.class);
    viewLayoutStarFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", AppCompatImageView.class);
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", AppCompatImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The final two lookups have no listeners. Their order relative to the clickable views does
    // not matter, because every lookup searches the same source tree independently.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field first. A second unbind call then throws at
    // the check below instead of clearing fields twice.
    DynamicConnateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 28 view fields set in the constructor are nulled. After this the activity no longer
    // holds references to the old view hierarchy, and any access to these fields gives a
    // NullPointerException.
    target.refreshLayout = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivCollect = null;
    target.tvOperate = null;
    target.ivAuthor = null;
    target.tvName = null;
    target.tvTime = null;
    target.btnConcern = null;
    target.tvText = null;
    target.ivNine = null;
    target.ivLink = null;
    target.tvLink = null;
    target.layoutLink = null;
    target.layoutUp = null;
    target.tvFrom = null;
    target.ivStarFrom = null;
    target.tvStarName = null;
    target.tvElite = null;
    target.tvMember = null;
    target.layoutStarFrom = null;
    target.tvComment = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.ivLike = null;
    target.ivShare = null;
    target.scrollView = null;
    target.layoutComment = null;

    // Each saved view has its listener removed and is then released. Without this, the views would
    // keep their anonymous listeners, and through them the captured activity, alive for as long as
    // the views themselves live.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewTvOperate.setOnClickListener(null);
    viewTvOperate = null;
    viewIvAuthor.setOnClickListener(null);
    viewIvAuthor = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewBtnConcern.setOnClickListener(null);
    viewBtnConcern = null;
    viewLayoutLink.setOnClickListener(null);
    viewLayoutLink = null;
    viewTvFrom.setOnClickListener(null);
    viewTvFrom = null;
    viewLayoutStarFrom.setOnClickListener(null);
    viewLayoutStarFrom = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewIvShare.setOnClickListener(null);
    // This is the last of the 13 saved views. Adding a new clickable binding means adding a field,
    // a listener in the constructor and a matching pair of lines here.
    viewIvShare = null;
  }
}
