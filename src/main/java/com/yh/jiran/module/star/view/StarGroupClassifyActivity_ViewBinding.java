/*
 * Binds the activity's title, confirm and list views from a root view and routes clicks on the
 * confirm, back and add views to onViewClicked through debouncing listeners. The one-argument
 * constructor uses the window's decor view as that root. The three clickable views are kept only
 * so unbind can detach their listeners. unbind also clears the activity's view fields.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarGroupClassifyActivity_ViewBinding implements Unbinder {
  private StarGroupClassifyActivity target;

  private View tvOperateView;

  private View ivBackView;

  private View tvAddView;

  @UiThread
  public StarGroupClassifyActivity_ViewBinding(StarGroupClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarGroupClassifyActivity_ViewBinding(final StarGroupClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // tv_operate is both a field and a click target, so it is found once as a plain view, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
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
    StarGroupClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the check above with
    // IllegalStateException.
    this.target = null;

    target.tvTitle = null;
    target.tvOperate = null;
    target.recyclerClassify = null;

    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
