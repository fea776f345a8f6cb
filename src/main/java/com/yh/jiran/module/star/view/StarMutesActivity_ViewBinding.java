/*
 * Binds the mute screen's empty-state text and list into StarMutesActivity's fields, and sends
 * clicks on the cancel icon to its no-argument onViewClicked. unbind() clears those fields,
 * removes the listener and throws if it is called a second time.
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

public class StarMutesActivity_ViewBinding implements Unbinder {

  private StarMutesActivity target;

  /**
   * The only reference to the cancel icon, kept so unbind() can remove its listener.
   */
  private View ivCancelView;

  @UiThread
  public StarMutesActivity_ViewBinding(StarMutesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarMutesActivity_ViewBinding(final StarMutesActivity target, View source) {
    this.target = target;

    View view;
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", AppCompatTextView.class);
    target.recyclerMute = Utils.findRequiredViewAsType(source, R.id.recycler_mute, "field 'recyclerMute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because only the cancel icon routes to this handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarMutesActivity target = this.target;
    // The target is nulled right after this check, so a second unbind() ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.recyclerMute = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
