/*
 * Binds the views of StarActivity's layout to the activity's fields and routes twelve of those
 * views' clicks to the activity's single onViewClicked handler. The constructor looks up each view
 * by id, casts it to the field's declared type and assigns it. Each clickable view is also kept in
 * its own private field so that unbind can later detach its listener. unbind reverses the work: it
 * clears the 24 activity fields and the 12 listeners, and after that the binding cannot be used
 * again.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind, and unbind treats null
   * as "already cleared".
   */
  private StarActivity target;

  /**
   * This and the following view fields each hold one view that received a click listener, so that
   * unbind can remove the listener. They are assigned once in the constructor and nulled in
   * unbind.
   */
  private View view2131296527;

  private View view2131297407;

  private View view2131296579;

  private View view2131296569;

  private View view2131296553;

  private View view2131297366;

  private View view2131297312;

  private View view2131297285;

  private View view2131296590;

  private View view2131296591;

  private View view2131297322;

  private View view2131296537;

  @UiThread
  public StarActivity_ViewBinding(StarActivity target) {
    // Binds against the window's decor view, so every id is searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarActivity_ViewBinding(final StarActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is looked up once, cast into the
    // activity field, stored for unbind, and given its listener.
    View view;
    // The quoted description is only used in the error raised when the id is absent or the view
    // has the wrong type. Lookups run in order, so a failure partway leaves the earlier fields
    // assigned and the later ones unset.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.collapseLayout = Utils.findRequiredViewAsType(source, R.id.collapse_layout, "field 'collapseLayout'", CollapsingToolbarLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Lookup and cast are separate steps because the uncast view is needed as well, both for the
    // listener and for the unbind field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296527 = view;
    // The debouncing listener from the binding library drops a second click that arrives before
    // the first one has been handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the clicked view, so the activity has to
        // tell them apart by view id. The anonymous listener holds the final target, which is why
        // unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_score, "field 'tvTitleScore' and method 'onViewClicked'");
    target.tvTitleScore = Utils.castView(view, R.id.tv_title_score, "field 'tvTitleScore'", TextView.class);
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onViewClicked'");
    target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so there is no cast and no type check beyond the lookup.
    target.divTitle = Utils.findRequiredView(source, R.id.div_title, "field 'divTitle'");
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchPush'", SwitchCompat.class);
    target.layoutPush = Utils.findRequiredViewAsType(source, R.id.layout_push, "field 'layoutPush'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabStar = Utils.findRequiredViewAsType(source, R.id.tab_star, "field 'tabStar'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_tweet, "field 'ivTweet' and method 'onViewClicked'");
    target.ivTweet = Utils.castView(view, R.id.iv_tweet, "field 'ivTweet'", AppCompatImageView.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The enabled and disabled tweet views are separate views with separate listeners. Both still
    // reach the same handler, which can branch on their two distinct ids.
    view = Utils.findRequiredView(source, R.id.iv_tweet_disable, "field 'ivTweetDisabled' and method 'onViewClicked'");
    target.ivTweetDisabled = Utils.castView(view, R.id.iv_tweet_disable, "field 'ivTweetDisabled'", AppCompatImageView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layoutNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_notice, "field 'ivCloseNotice' and method 'onViewClicked'");
    target.ivCloseNotice = Utils.castView(view, R.id.iv_close_notice, "field 'ivCloseNotice'", ImageView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, like the layout containers above it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // activity's fields.
    StarActivity target = this.target;
    // A second unbind fails fast here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that if anything below throws, a repeated call is still rejected rather
    // than run again.
    this.target = null;

    // Nulling every bound field releases the activity's hold on the view hierarchy. Any later use
    // of these fields in the activity will see null.
    target.barLayout = null;
    target.collapseLayout = null;
    target.ivBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleScore = null;
    target.layoutTitle = null;
    target.ivShare = null;
    target.ivOperate = null;
    target.divTitle = null;
    target.ivImage = null;
    target.tvScore = null;
    target.tvName = null;
    target.switchPush = null;
    target.layoutPush = null;
    target.tvJoin = null;
    target.tabStar = null;
    target.viewPager = null;
    target.ivTweet = null;
    target.ivTweetDisabled = null;
    target.layoutNotice = null;
    target.tvNotice = null;
    target.ivCloseNotice = null;
    target.toolbar = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener.
    // The stored view is then dropped as well.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
