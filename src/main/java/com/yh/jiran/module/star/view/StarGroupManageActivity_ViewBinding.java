/*
 * Connects the group-manage activity to its layout. The constructor looks up views by ID, fills
 * the activity's fields and attaches debouncing click listeners to four views, each forwarding to
 * onViewClicked. Only tv_operate is both a field and clickable. iv_back, tv_create_classify and
 * tv_create_group are bound purely for their clicks. The binding keeps references to all four
 * clickable views so that unbind can detach their listeners after nulling the fields. The
 * tv_operate listener attaches before any of the other three.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarGroupManageActivity_ViewBinding implements Unbinder {
  private StarGroupManageActivity target;

  /**
   * These four references are kept only for unbind. Three of them have no matching field on the
   * activity.
   */
  private View tvOperateClickView;

  private View ivBackClickView;

  private View tvCreateClassifyClickView;

  private View tvCreateGroupClickView;

  @UiThread
  public StarGroupManageActivity_ViewBinding(StarGroupManageActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarGroupManageActivity_ViewBinding(final StarGroupManageActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener. Its value is copied into a click-view field
    // before the next lookup overwrites it.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    tvOperateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layoutOperate'", LinearLayout.class);
    target.tvDrag = Utils.findRequiredViewAsType(source, R.id.tv_drag, "field 'tvDrag'", TextView.class);
    target.recyclerGroup = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recyclerGroup'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    // Bound with only a method description, so a missing view's error mentions onViewClicked but
    // no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_classify, "method 'onViewClicked'");
    tvCreateClassifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_group, "method 'onViewClicked'");
    tvCreateGroupClickView = view;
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
    StarGroupManageActivity target = this.target;
    // Rejects a repeated unbind, since the click-view fields would already be null and
    // dereferencing them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperate = null;
    target.layoutOperate = null;
    target.tvDrag = null;
    target.recyclerGroup = null;
    target.tvNull = null;

    // Listeners are removed so the views drop their references to the activity through the
    // anonymous listener classes.
    tvOperateClickView.setOnClickListener(null);
    tvOperateClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvCreateClassifyClickView.setOnClickListener(null);
    tvCreateClassifyClickView = null;
    tvCreateGroupClickView.setOnClickListener(null);
    tvCreateGroupClickView = null;
  }
}
