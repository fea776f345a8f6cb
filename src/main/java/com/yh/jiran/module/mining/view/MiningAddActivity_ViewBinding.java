/*
 * Binds the views of a MiningAddActivity: each required view is found, cast, and stored in the
 * activity's fields. Clicks on the operate and back views are routed to onViewClicked through
 * DebouncingOnClickListener. Both clickable views are kept in fields so that unbind can detach
 * their listeners. unbind clears every bound field and may be called only once.
 */
package com.yh.jiran.module.mining.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class MiningAddActivity_ViewBinding implements Unbinder {
  private MiningAddActivity target;

  private View view2131297328;

  private View view2131296527;

  @UiThread
  public MiningAddActivity_ViewBinding(MiningAddActivity target) {
    // The source is the window's decor view, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiningAddActivity_ViewBinding(final MiningAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // This view is both stored in tvOperate and given a click listener, so it is looked up once
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296527 = view;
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
    MiningAddActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperate = null;
    target.recycler = null;
    target.tvNone = null;

    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
