/*
 * Finds the dialog's views by resource id under a root view, assigns them to the dialog's fields,
 * and sends clicks on seven of them to the dialog's one onViewClicked handler. The binding keeps
 * its own references to those seven clickable views so that unbind can detach their listeners
 * later. unbind clears the dialog's view fields and those listeners, and works only once, because
 * a second call throws.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarMemberDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses null here to detect an earlier
   * unbind.
   */
  private StarMemberDialog target;

  /**
   * These fields hold the raw clicked views only so that unbind can remove their listeners; the
   * typed references live on the dialog.
   */
  private View tvChatView;

  private View tvMute3View;

  private View tvMuteForeverView;

  private View tvMuteRelieveView;

  private View tvUserHomeView;

  private View tvConcernView;

  private View btnSubmitView;

  /**
   * Uses the dialog window's decor view as the search root, so the window must already exist and
   * its content must be set before this runs.
   */
  @UiThread
  public StarMemberDialog_ViewBinding(StarMemberDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarMemberDialog_ViewBinding(final StarMemberDialog target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the dialog field, saved in
    // this binding, and then given a listener.
    View view;
    // Lookups throw if the id is absent under source or the view is not the requested type, so a
    // layout change surfaces here rather than as a later null.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", AppCompatTextView.class);
    tvChatView = view;
    // All seven listeners call the same onViewClicked, so the dialog must tell clicks apart by the
    // passed view (for example by its id). Debouncing drops a rapid repeat tap before the dialog
    // sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
    // Kept as a plain View because no narrower type is requested.
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
    view = Utils.findRequiredView(source, R.id.tv_mute_3, "field 'tvMute3' and method 'onViewClicked'");
    target.tvMute3 = Utils.castView(view, R.id.tv_mute_3, "field 'tvMute3'", AppCompatTextView.class);
    tvMute3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mute_forever, "field 'tvMuteForever' and method 'onViewClicked'");
    target.tvMuteForever = Utils.castView(view, R.id.tv_mute_forever, "field 'tvMuteForever'", AppCompatTextView.class);
    tvMuteForeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mute_relieve, "field 'tvMuteRelieve' and method 'onViewClicked'");
    target.tvMuteRelieve = Utils.castView(view, R.id.tv_mute_relieve, "field 'tvMuteRelieve'", AppCompatTextView.class);
    tvMuteRelieveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMute = Utils.findRequiredViewAsType(source, R.id.layout_mute, "field 'layoutMute'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_home, "field 'tvUserHome' and method 'onViewClicked'");
    target.tvUserHome = Utils.castView(view, R.id.tv_user_home, "field 'tvUserHome'", AppCompatTextView.class);
    tvUserHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", AppCompatTextView.class);
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike tvConcern, this view only gets a field and has no click listener.
    target.tvConcerned = Utils.findRequiredViewAsType(source, R.id.tv_concerned, "field 'tvConcerned'", AppCompatTextView.class);
    target.layoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'layoutOperation'", LinearLayout.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    target.recyclerEdit = Utils.findRequiredViewAsType(source, R.id.recycler_edit, "field 'recyclerEdit'", RecyclerView.class);
    // Only the field is assigned here; any switching between this view and the list is left to the
    // dialog.
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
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
    // A local copy lets the field be nulled first while the old dialog's fields are still cleared
    // through it.
    StarMemberDialog target = this.target;
    // Guards against a second call, which would otherwise dereference the already-nulled
    // listener-holder views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means dialog code that runs after unbind and touches them will hit a
    // NullPointerException, so the dialog should stop using its views once it calls unbind.
    target.ivPortrait = null;
    target.tvName = null;
    target.tvChat = null;
    target.tvDesc = null;
    target.layoutInfo = null;
    target.recyclerLabel = null;
    target.div = null;
    target.tvMute3 = null;
    target.tvMuteForever = null;
    target.tvMuteRelieve = null;
    target.layoutMute = null;
    target.tvUserHome = null;
    target.tvConcern = null;
    target.tvConcerned = null;
    target.layoutOperation = null;
    target.layoutEdit = null;
    target.recyclerEdit = null;
    target.tvNull = null;
    target.btnSubmit = null;

    // Removing each listener stops a late click from reaching the dialog through a view that
    // outlives this binding; the reference is then dropped.
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    tvMute3View.setOnClickListener(null);
    tvMute3View = null;
    tvMuteForeverView.setOnClickListener(null);
    tvMuteForeverView = null;
    tvMuteRelieveView.setOnClickListener(null);
    tvMuteRelieveView = null;
    tvUserHomeView.setOnClickListener(null);
    tvUserHomeView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
