/*
 * Binds a user fragment's profile widgets from a supplied root view and routes taps on eight
 * clickable areas to the fragment's single onViewClicked(View) handler. The constructor looks up
 * each required view, stores it into the fragment's fields or a private field here, and attaches a
 * debouncing click listener. unbind() must come after the constructor and only once; it nulls the
 * fragment's view fields and detaches every listener so the fragment no longer reaches the old
 * view tree.
 */
package com.yh.jiran.module.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to detect that it
   * already ran.
   */
  private UserFragment target;

  /**
   * The clickable views are held here only so unbind() can remove their listeners; the fragment
   * itself gets no field for them.
   */
  private View viewLayoutUser;

  private View viewLayoutStar;

  private View viewLayoutConcern;

  private View viewLayoutFans;

  private View viewLayoutCollect;

  private View viewTvInvite;

  private View viewTvHelp;

  private View viewTvSet;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the target field and is used only in the exception message when
    // the view is missing or of the wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.numStar = Utils.findRequiredViewAsType(source, R.id.num_star, "field 'numStar'", AppCompatTextView.class);
    target.numConcern = Utils.findRequiredViewAsType(source, R.id.num_concern, "field 'numConcern'", AppCompatTextView.class);
    target.numFans = Utils.findRequiredViewAsType(source, R.id.num_fans, "field 'numFans'", AppCompatTextView.class);
    target.numCollect = Utils.findRequiredViewAsType(source, R.id.num_collect, "field 'numCollect'", AppCompatTextView.class);
    // The same local is reused for each clickable view; all eight share one handler, so
    // onViewClicked must tell them apart from the passed view, for example by its id.
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onViewClicked'");
    viewLayoutUser = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run its
    // re-enable step, so a fast double tap on any bound view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_star, "method 'onViewClicked'");
    viewLayoutStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_concern, "method 'onViewClicked'");
    viewLayoutConcern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onViewClicked'");
    viewLayoutFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onViewClicked'");
    viewLayoutCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
    viewTvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing after the field is nulled, which
    // makes a second unbind() call throw instead of silently clearing twice.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment drops its references to views from the old layout.
    target.tvName = null;
    target.tvDesc = null;
    target.ivPortrait = null;
    target.numStar = null;
    target.numConcern = null;
    target.numFans = null;
    target.numCollect = null;

    // Removing each listener drops the anonymous listener that holds the fragment, after which the
    // stored view reference is released too.
    viewLayoutUser.setOnClickListener(null);
    viewLayoutUser = null;
    viewLayoutStar.setOnClickListener(null);
    viewLayoutStar = null;
    viewLayoutConcern.setOnClickListener(null);
    viewLayoutConcern = null;
    viewLayoutFans.setOnClickListener(null);
    viewLayoutFans = null;
    viewLayoutCollect.setOnClickListener(null);
    viewLayoutCollect = null;
    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewTvSet.setOnClickListener(null);
    viewTvSet = null;
  }
}
