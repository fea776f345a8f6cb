/*
 * Connects the create-group activity to its inflated layout. The constructor looks up each view by
 * resource ID, casts it to the field's declared type and stores it on the activity. Five views
 * also get a debouncing click listener that forwards to the activity's onViewClicked. The
 * constructor keeps its own reference to each clickable view so that unbind can later remove those
 * listeners. unbind clears every field and listener, and it may succeed only once per instance.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarGroupCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null and uses that null to reject a
   * second call.
   */
  private StarGroupCreateActivity target;

  /**
   * These five references exist only so unbind can detach the listeners. The matching fields on
   * the activity are cleared separately, and iv_back has no field on the activity at all.
   */
  private View tvOperateClickView;

  private View ivImageClickView;

  private View ivCameraClickView;

  private View tvChooseTypeClickView;

  private View ivBackClickView;

  @UiThread
  public StarGroupCreateActivity_ViewBinding(StarGroupCreateActivity target) {
    // Uses the window's decor view as the lookup root, so the search covers the whole window. The
    // activity's content must already be inflated, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarGroupCreateActivity_ViewBinding(final StarGroupCreateActivity target, View source) {
    this.target = target;

    // Holds each view that both fills a field and takes a listener. The raw View is needed for
    // setOnClickListener and for the click-view field before and after the cast.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // A clickable view is fetched in two steps, lookup then cast. The description names both the
    // field and the method, so a missing view's error points at both.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", AppCompatTextView.class);
    tvOperateClickView = view;
    // Each listener passes the clicked View to the same onViewClicked method, so the activity
    // tells the clicks apart by that View. DebouncingOnClickListener drops a second click that
    // arrives before the first has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.tvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'tvNameCount'", AppCompatTextView.class);
    target.tvNameNotice = Utils.findRequiredViewAsType(source, R.id.tv_name_notice, "field 'tvNameNotice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    ivImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", AppCompatImageView.class);
    ivCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", AppCompatEditText.class);
    target.tvDescNotice = Utils.findRequiredViewAsType(source, R.id.tv_desc_notice, "field 'tvDescNotice'", AppCompatTextView.class);
    target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tvDescCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'tvChooseType' and method 'onViewClicked'");
    target.tvChooseType = Utils.castView(view, R.id.tv_choose_type, "field 'tvChooseType'", AppCompatTextView.class);
    tvChooseTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardClassify = Utils.findRequiredViewAsType(source, R.id.card_classify, "field 'cardClassify'", CardView.class);
    target.tvAllVisible = Utils.findRequiredViewAsType(source, R.id.tv_all_visible, "field 'tvAllVisible'", AppCompatTextView.class);
    target.switchAllVisible = Utils.findRequiredViewAsType(source, R.id.switch_all_visible, "field 'switchAllVisible'", SwitchCompat.class);
    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", LinearLayout.class);
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.tvVisibleNotice = Utils.findRequiredViewAsType(source, R.id.tv_visible_notice, "field 'tvVisibleNotice'", AppCompatTextView.class);
    target.cardVisible = Utils.findRequiredViewAsType(source, R.id.card_visible, "field 'cardVisible'", CardView.class);
    // iv_back is bound only for its click; no activity field receives it, so unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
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
    StarGroupCreateActivity target = this.target;
    // A second unbind would otherwise dereference cleared fields. The explicit exception makes
    // that misuse visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call trips the guard above even if this one fails
    // partway.
    this.target = null;

    target.tvTitle = null;
    target.tvOperate = null;
    target.edtName = null;
    target.tvNameCount = null;
    target.tvNameNotice = null;
    target.ivImage = null;
    target.ivCamera = null;
    target.edtDesc = null;
    target.tvDescNotice = null;
    target.tvDescCount = null;
    target.tvChooseType = null;
    target.cardClassify = null;
    target.tvAllVisible = null;
    target.switchAllVisible = null;
    target.layoutLabel = null;
    target.recyclerLabel = null;
    target.tvNull = null;
    target.tvVisibleNotice = null;
    target.cardVisible = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    tvOperateClickView.setOnClickListener(null);
    tvOperateClickView = null;
    ivImageClickView.setOnClickListener(null);
    ivImageClickView = null;
    ivCameraClickView.setOnClickListener(null);
    ivCameraClickView = null;
    tvChooseTypeClickView.setOnClickListener(null);
    tvChooseTypeClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
