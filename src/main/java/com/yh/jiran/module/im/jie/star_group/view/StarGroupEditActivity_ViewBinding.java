/*
 * Connects the activity's view fields to the layout by id and routes clicks on the submit text,
 * image, switch, back and camera views to onViewClicked, each through a debouncing listener. The
 * constructor must run before the activity touches those fields; unbind clears the fields and the
 * listeners and may be called only once.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarGroupEditActivity_ViewBinding implements Unbinder {
  private StarGroupEditActivity target;

  /**
   * Each of the five view fields holds one clickable view (submit here, then image, switch, back
   * and camera) so that unbind can detach its listener.
   */
  private View view2131297328;

  private View view2131296553;

  private View view2131297135;

  private View view2131296527;

  private View view2131296531;

  @UiThread
  public StarGroupEditActivity_ViewBinding(StarGroupEditActivity target) {
    // Binds against the window's decor view, so every id must resolve somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarGroupEditActivity_ViewBinding(final StarGroupEditActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception when an id is absent or has the wrong type, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    view2131297328 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run its reset, so
    // a quick double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLimit = Utils.findRequiredViewAsType(source, R.id.layout_limit, "field 'layoutLimit'", LinearLayout.class);
    target.dividerLimit = Utils.findRequiredView(source, R.id.divider_limit, "field 'dividerLimit'");
    view = Utils.findRequiredView(source, R.id.switch_limit, "field 'switchLimit' and method 'onViewClicked'");
    target.switchLimit = Utils.castView(view, R.id.switch_limit, "field 'switchLimit'", SwitchCompat.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", AppCompatTextView.class);
    target.edtIntroduct = Utils.findRequiredViewAsType(source, R.id.edt_introduct, "field 'edtIntroduct'", AppCompatEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
    // Back and camera have no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
    view2131296531 = view;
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
    StarGroupEditActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so that the activity no longer holds the view hierarchy after unbinding.
    target.tvTitle = null;
    target.tvOperate = null;
    target.ivImage = null;
    target.layoutLimit = null;
    target.dividerLimit = null;
    target.switchLimit = null;
    target.edtName = null;
    target.tvNotice = null;
    target.edtIntroduct = null;
    target.tvCount = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
  }
}
