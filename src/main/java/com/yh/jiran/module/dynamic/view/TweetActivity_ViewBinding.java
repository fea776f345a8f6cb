/*
 * Binds views from a TweetActivity layout to the activity's fields and sends clicks on four of
 * them to the activity's onViewClicked. The constructor finds each view by id inside the source
 * view and casts it to its field's type. The four clickable views are also kept here so that
 * unbind can detach their listeners later. unbind nulls the fields and listeners and may run only
 * once.
 */
package com.yh.jiran.module.dynamic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class TweetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards means the bindings are cleared.
   */
  private TweetActivity target;

  /**
   * Kept only so unbind can remove the listener; the close icon has no activity field, so
   * ivCloseClick is its sole reference here.
   */
  private View tvTweetClick;
  private View layoutTweetStarClick;
  private View layoutSourceClick;
  private View ivCloseClick;

  @UiThread
  public TweetActivity_ViewBinding(TweetActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TweetActivity_ViewBinding(final TweetActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws and names the field in the
    // message.
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", AppCompatTextView.class);
    // The view is looked up once and then used both for the typed field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_tweet, "field 'tvTweet' and method 'onViewClicked'");
    target.tvTweet = Utils.castView(view, R.id.tv_tweet, "field 'tvTweet'", AppCompatTextView.class);
    tvTweetClick = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers call this same method with the clicked view, so onViewClicked must
        // branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tweet_star, "field 'layoutTweetStar' and method 'onViewClicked'");
    target.layoutTweetStar = Utils.castView(view, R.id.layout_tweet_star, "field 'layoutTweetStar'", LinearLayout.class);
    layoutTweetStarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtTweet = Utils.findRequiredViewAsType(source, R.id.edt_tweet, "field 'edtTweet'", AppCompatEditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", AppCompatTextView.class);
    target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", AppCompatImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", AppCompatTextView.class);
    target.tvSourceStar = Utils.findRequiredViewAsType(source, R.id.tv_source_star, "field 'tvSourceStar'", AppCompatTextView.class);
    target.tvSourceText = Utils.findRequiredViewAsType(source, R.id.tv_source_text, "field 'tvSourceText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_source, "field 'layoutSource' and method 'onViewClicked'");
    target.layoutSource = Utils.castView(view, R.id.layout_source, "field 'layoutSource'", LinearLayout.class);
    layoutSourceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridPics = Utils.findRequiredViewAsType(source, R.id.grid_pics, "field 'gridPics'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClick = view;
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
    TweetActivity target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStar = null;
    target.tvTweet = null;
    target.layoutTweetStar = null;
    target.edtTweet = null;
    target.tvLimit = null;
    target.ivSource = null;
    target.tvAuthor = null;
    target.tvSourceStar = null;
    target.tvSourceText = null;
    target.layoutSource = null;
    target.gridPics = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it alive.
    tvTweetClick.setOnClickListener(null);
    tvTweetClick = null;
    layoutTweetStarClick.setOnClickListener(null);
    layoutTweetStarClick = null;
    layoutSourceClick.setOnClickListener(null);
    layoutSourceClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
  }
}
