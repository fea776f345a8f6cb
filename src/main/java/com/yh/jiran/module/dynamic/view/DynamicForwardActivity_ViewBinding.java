/*
 * Binds the forwarded-dynamic screen's views to the fields of a DynamicForwardActivity and routes
 * clicks on fifteen of them to that activity's single onViewClicked handler. The constructor looks
 * up every view by resource id under one root view, casts it to the field's declared widget type
 * and, for clickable ones, keeps the view in a private field and attaches a ButterKnife debouncing
 * listener. unbind reverses this: it nulls each bound field on the activity, then detaches and
 * drops every stored listener view. The constructor must run once the layout is in place, and
 * unbind may be called at most once.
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
 * Implements ButterKnife's Unbinder, so the owning activity can hold this object and release all
 * bindings through one unbind call.
 */
public class DynamicForwardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to detect that it
   * has already run.
   */
  private DynamicForwardActivity target;

  /**
   * Kept only for views that received a click listener, so unbind can remove each listener even
   * after the matching field on the activity has been nulled.
   */
  private View ivCancelView;
  private View ivCollectView;
  private View tvOperateView;
  private View ivAuthorView;
  private View tvNameView;
  private View btnConcernView;
  private View tvOriginStarView;
  private View layoutLinkView;
  private View tvFromView;
  private View layoutStarFromView;
  private View tvSourceTextView;
  private View tvCommentView;
  private View ivCommentView;
  private View ivLikeView;
  private View ivShareView;

  /**
   * Uses the window's decor view as the search root, so every id is searched across the whole
   * window; calling this before the activity has set its content view makes the first required
   * lookup fail.
   */
  @UiThread
  public DynamicForwardActivity_ViewBinding(DynamicForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicForwardActivity_ViewBinding(final DynamicForwardActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if refresh_dynamic is absent under
    // source or is not a SwipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_dynamic, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    // Clickable views are fetched as a plain View first so the same reference can be cast into the
    // activity field, stored locally for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", AppCompatImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // it after an earlier click, which guards against double taps opening an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view, so onViewClicked has to
        // tell the fifteen sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", AppCompatImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id iv_publisher feeds the ivAuthor field, and the failure message names ivAuthor;
    // a layout change must keep this id or lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_publisher, "field 'ivAuthor' and method 'onViewClicked'");
    target.ivAuthor = Utils.castView(view, R.id.iv_publisher, "field 'ivAuthor'", CircleImageView.class);
    ivAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_concern, "field 'btnConcern' and method 'onViewClicked'");
    target.btnConcern = Utils.castView(view, R.id.btn_concern, "field 'btnConcern'", AppCompatButton.class);
    btnConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", AppCompatTextView.class);
    // Like the other clickable text views, tvOriginStar stays a required view, so it must exist in
    // the layout even when the screen hides it.
    view = Utils.findRequiredView(source, R.id.tv_origin_star, "field 'tvOriginStar' and method 'onViewClicked'");
    target.tvOriginStar = Utils.castView(view, R.id.tv_origin_star, "field 'tvOriginStar'", AppCompatTextView.class);
    tvOriginStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; only the types of ivNine, ivLink and tvLink are checked here, and
    // clicks on the surrounding layoutLink are what reach onViewClicked.
    target.ivNine = Utils.findRequiredViewAsType(source, R.id.iv_nine, "field 'ivNine'", NineGridImageView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", AppCompatImageView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_link, "field 'layoutLink' and method 'onViewClicked'");
    target.layoutLink = Utils.castView(view, R.id.layout_link, "field 'layoutLink'", LinearLayout.class);
    layoutLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views such as layoutUp get no entry among the stored listener views and are
    // only nulled during unbind.
    target.layoutUp = Utils.findRequiredViewAsType(source, R.id.layout_up, "field 'layoutUp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onViewClicked'");
    target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", AppCompatTextView.class);
    tvFromView = view;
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
    target.ivStarMore = Utils.findRequiredViewAsType(source, R.id.iv_star_more, "field 'ivStarMore'", AppCompatImageView.class);
    // The whole star-source row is the click target, while its children ivStarFrom through
    // ivStarMore above are bound only for content updates.
    view = Utils.findRequiredView(source, R.id.layout_star_from, "field 'layoutStarFrom' and method 'onViewClicked'");
    target.layoutStarFrom = Utils.castView(view, R.id.layout_star_from, "field 'layoutStarFrom'", RelativeLayout.class);
    layoutStarFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_source_text, "field 'tvSourceText' and method 'onViewClicked'");
    target.tvSourceText = Utils.castView(view, R.id.tv_source_text, "field 'tvSourceText'", AppCompatTextView.class);
    tvSourceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutSourceExist = Utils.findRequiredViewAsType(source, R.id.layout_source_exist, "field 'layoutSourceExist'", RelativeLayout.class);
    // tvComment and ivComment both report to onViewClicked, with only their ids telling them
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", AppCompatImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", AppCompatImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two lookups carry no listeners; if scroll_view or layout_comment is missing, every
    // earlier binding and listener remains attached.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the activity can still be cleared after this.target is
    // nulled below.
    DynamicForwardActivity target = this.target;
    // A second call finds target already null and throws rather than nulling fields on a released
    // activity.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so even a failure further down leaves this binding marked as
    // unbound.
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbind; code on the
    // activity that touches these fields afterwards gets a NullPointerException.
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
    target.tvAuthor = null;
    target.tvOriginStar = null;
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
    target.ivStarMore = null;
    target.layoutStarFrom = null;
    target.tvNull = null;
    target.tvSourceText = null;
    target.layoutSourceExist = null;
    target.tvComment = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.ivLike = null;
    target.ivShare = null;
    target.scrollView = null;
    target.layoutComment = null;

    // Each anonymous listener holds the final target parameter, so leaving it on a view would keep
    // the activity reachable from that view; removing it before dropping the view reference breaks
    // that link.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    ivAuthorView.setOnClickListener(null);
    ivAuthorView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    btnConcernView.setOnClickListener(null);
    btnConcernView = null;
    tvOriginStarView.setOnClickListener(null);
    tvOriginStarView = null;
    layoutLinkView.setOnClickListener(null);
    layoutLinkView = null;
    tvFromView.setOnClickListener(null);
    tvFromView = null;
    layoutStarFromView.setOnClickListener(null);
    layoutStarFromView = null;
    tvSourceTextView.setOnClickListener(null);
    tvSourceTextView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
