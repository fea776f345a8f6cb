/*
 * Binds StarNoticeTweetActivity's title, operate and text views from a source view and routes
 * clicks on tv_operate and iv_back to onViewClicked. Both click listeners are
 * DebouncingOnClickListener instances. The clicked views are kept in fields so that unbind can
 * detach their listeners and clear the activity's view fields. A second unbind throws
 * IllegalStateException, because the first call has already nulled target.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarNoticeTweetActivity_ViewBinding implements Unbinder {
  private StarNoticeTweetActivity target;

  private View view2131297328;

  private View view2131296527;

  @UiThread
  public StarNoticeTweetActivity_ViewBinding(StarNoticeTweetActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so this
    // constructor needs the activity's content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarNoticeTweetActivity_ViewBinding(final StarNoticeTweetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    // The operate view is kept here so that unbind can remove its click listener later.
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'edtText'", EditText.class);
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
    StarNoticeTweetActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperate = null;
    target.edtText = null;

    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
