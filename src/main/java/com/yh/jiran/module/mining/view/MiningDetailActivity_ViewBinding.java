/*
 * Wires MiningDetailActivity's views from a source view and sends its two clicks to the activity.
 * The constructor looks up three required views by id and stores them in the activity's fields. It
 * then attaches debouncing click listeners to the back and joiners views, and each listener
 * forwards to onViewClicked. The one-argument constructor uses the window's decor view as the
 * source. The two views that carry listeners are kept in fields so unbind can detach them.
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

public class MiningDetailActivity_ViewBinding implements Unbinder {
  private MiningDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back view.
   */
  private View view2131296527;

  private View view2131297289;

  @UiThread
  public MiningDetailActivity_ViewBinding(MiningDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiningDetailActivity_ViewBinding(final MiningDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296527 = view;
    // A debouncing listener drops a quick second tap, so a double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_joiners, "method 'onViewClicked'");
    view2131297289 = view;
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
    MiningDetailActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast with this exception instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycler = null;
    target.tvNone = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
  }
}
