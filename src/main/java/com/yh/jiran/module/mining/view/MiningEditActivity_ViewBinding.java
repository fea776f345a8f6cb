/*
 * Binds MiningEditActivity's nine view fields from a source view and sends clicks on the edit, add
 * and back views to onViewClicked. Edit and add are both fields and click targets. Each is found
 * once, cast into its TextView field and given a debouncing listener, while back only gets a
 * listener. The three clicked views are kept so unbind can detach them. unbind nulls the target
 * first, so a second call throws, and then clears every field.
 */
package com.yh.jiran.module.mining.view;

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

public class MiningEditActivity_ViewBinding implements Unbinder {
  private MiningEditActivity target;

  private View view2131296527;

  private View view2131297237;

  private View view2131297179;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public MiningEditActivity_ViewBinding(MiningEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiningEditActivity_ViewBinding(final MiningEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // Looked up as a plain View first, so the same instance can be cast into tvEdit and also carry
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoleDesc = Utils.findRequiredViewAsType(source, R.id.tv_role_desc, "field 'tvRoleDesc'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
    target.layoutRole = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'layoutRole'", LinearLayout.class);
    target.tvNoRole = Utils.findRequiredViewAsType(source, R.id.tv_no_role, "field 'tvNoRole'", AppCompatTextView.class);
    target.tvListDesc = Utils.findRequiredViewAsType(source, R.id.tv_list_desc, "field 'tvListDesc'", TextView.class);
    // Same pattern as tv_edit: one lookup serves both the tvAdd field and the add click.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerElement = Utils.findRequiredViewAsType(source, R.id.recycler_element, "field 'recyclerElement'", RecyclerView.class);
    // Back has no field, so the view is kept only in view2131296527 for unbind.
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
    MiningEditActivity target = this.target;
    // Checking and nulling target before clearing makes a second unbind throw instead of writing
    // to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEdit = null;
    target.tvRoleDesc = null;
    target.tvScore = null;
    target.layoutRole = null;
    target.tvNoRole = null;
    target.tvListDesc = null;
    target.tvAdd = null;
    target.recyclerElement = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views stop
    // keeping the activity reachable.
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
