/*
 * Binds four views from a given root into StarArticlesFragment's fields and sends taps on
 * tv_mining to the fragment's no-argument onClick. The fragment calls this through
 * ButterKnife.bind with its inflated root view. Required lookups throw if an id is absent or has
 * the wrong type. unbind clears the fields and the listener, and it throws if called a second
 * time.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarArticlesFragment_ViewBinding implements Unbinder {
  private StarArticlesFragment target;

  /**
   * Kept so unbind can detach the listener after tvMining on the fragment is cleared.
   */
  private View tvMiningView;

  @UiThread
  public StarArticlesFragment_ViewBinding(final StarArticlesFragment target, View source) {
    this.target = target;

    target.recyclerArticle = Utils.findRequiredViewAsType(source, R.id.recycler_article, "field 'recyclerArticle'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.refreshArticle = Utils.findRequiredViewAsType(source, R.id.refresh_article, "field 'refreshArticle'", SwipeRefreshLayout.class);
    View view;
    // The description names both the field and onClick, so a missing id reports both users of it.
    view = Utils.findRequiredView(source, R.id.tv_mining, "field 'tvMining' and method 'onClick'");
    target.tvMining = Utils.castView(view, R.id.tv_mining, "field 'tvMining'", TextView.class);
    tvMiningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarArticlesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the guard above.
    this.target = null;

    target.recyclerArticle = null;
    target.tvNull = null;
    target.refreshArticle = null;
    target.tvMining = null;

    // Removing the listener drops the anonymous class that captures the fragment.
    tvMiningView.setOnClickListener(null);
    tvMiningView = null;
  }
}
