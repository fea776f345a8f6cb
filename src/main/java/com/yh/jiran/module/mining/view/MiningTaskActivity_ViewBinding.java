/*
 * Binds MiningTaskActivity's layout views into its fields and sends clicks on seven views to its
 * onViewClicked(View), then undoes both in unbind. The constructor looks up each view by id in the
 * source hierarchy, casts it where the activity has a field for it, and keeps a private reference
 * to every clickable view so unbind can detach its listener later. ButterKnife's required lookups
 * fail when an id is absent, so binding must happen after the activity's layout is in place.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.yh.jiran.module.mining.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class MiningTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is what marks the bindings as already released.
   */
  private MiningTaskActivity target;

  /**
   * These seven references exist only so unbind can remove each click listener; for iv_back and
   * layout_article they are the only handle kept at all.
   */
  private View articleWatchView;

  private View articleEditView;

  private View inviteWatchView;

  private View inviteEditView;

  private View layoutInviteView;

  private View ivBackView;

  private View layoutArticleView;

  @UiThread
  public MiningTaskActivity_ViewBinding(MiningTaskActivity target) {
    // Searches from the window's decor view, so any id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiningTaskActivity_ViewBinding(final MiningTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvArticleDesc = Utils.findRequiredViewAsType(source, R.id.tv_article_desc, "field 'tvArticleDesc'", AppCompatTextView.class);
    target.tvNoArticle = Utils.findRequiredViewAsType(source, R.id.tv_no_article, "field 'tvNoArticle'", AppCompatTextView.class);
    // A view that is both a field and a click target is fetched once untyped, cast for the field,
    // then given the listener; the description names both uses so a lookup failure says which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.tv_article_watch, "field 'tvArticleWatch' and method 'onViewClicked'");
    target.tvArticleWatch = Utils.castView(view, R.id.tv_article_watch, "field 'tvArticleWatch'", AppCompatTextView.class);
    articleWatchView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // pending one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor passes the clicked view to the same method, so the
        // activity has to tell the seven views apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_edit, "field 'tvArticleEdit' and method 'onViewClicked'");
    target.tvArticleEdit = Utils.castView(view, R.id.tv_article_edit, "field 'tvArticleEdit'", AppCompatTextView.class);
    articleEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInviteDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_desc, "field 'tvInviteDesc'", AppCompatTextView.class);
    target.tvNoInvite = Utils.findRequiredViewAsType(source, R.id.tv_no_invite, "field 'tvNoInvite'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_watch, "field 'tvInviteWatch' and method 'onViewClicked'");
    target.tvInviteWatch = Utils.castView(view, R.id.tv_invite_watch, "field 'tvInviteWatch'", AppCompatTextView.class);
    inviteWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_edit, "field 'tvInviteEdit' and method 'onViewClicked'");
    target.tvInviteEdit = Utils.castView(view, R.id.tv_invite_edit, "field 'tvInviteEdit'", AppCompatTextView.class);
    inviteEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'layoutInvite' and method 'onViewClicked'");
    target.layoutInvite = Utils.castView(view, R.id.layout_invite, "field 'layoutInvite'", RelativeLayout.class);
    layoutInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and layout_article are click-only: no activity field is assigned, only the listener
    // and the private reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_article, "method 'onViewClicked'");
    layoutArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MiningTaskActivity target = this.target;
    // Makes unbind one-shot; the target is read into a local first because the field is cleared
    // next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released even while the activity object
    // lives on.
    target.tvTitle = null;
    target.refreshLayout = null;
    target.tvArticleDesc = null;
    target.tvNoArticle = null;
    target.tvArticleWatch = null;
    target.tvArticleEdit = null;
    target.tvInviteDesc = null;
    target.tvNoInvite = null;
    target.tvInviteWatch = null;
    target.tvInviteEdit = null;
    target.layoutInvite = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity, from
    // the views.
    articleWatchView.setOnClickListener(null);
    articleWatchView = null;
    articleEditView.setOnClickListener(null);
    articleEditView = null;
    inviteWatchView.setOnClickListener(null);
    inviteWatchView = null;
    inviteEditView.setOnClickListener(null);
    inviteEditView = null;
    layoutInviteView.setOnClickListener(null);
    layoutInviteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutArticleView.setOnClickListener(null);
    layoutArticleView = null;
  }
}
