/*
 * Binds the views of a ChooseConversationActivity layout into the activity's fields and sends
 * clicks on four of them to the activity's one onViewClicked handler. The constructor looks up
 * each view by id and casts it to the field's type. For each clickable view it attaches a
 * DebouncingOnClickListener and keeps the view in a field of its own. unbind undoes this by
 * nulling the activity's fields, removing those four listeners and dropping the target, so it can
 * succeed only once per binding.
 */
package com.yh.jiran.module.im.hao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;
import com.yh.jiran.custom.search.YSearchEdit;

public class ChooseConversationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private ChooseConversationActivity target;

  /**
   * The four View fields keep the clickable views so unbind can remove their listeners; ivBackView
   * has no matching field on the activity.
   */
  private View edtSearchView;

  private View tvCancelView;

  private View tvGreyFgView;

  private View ivBackView;

  @UiThread
  public ChooseConversationActivity_ViewBinding(ChooseConversationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseConversationActivity_ViewBinding(final ChooseConversationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.layoutNav = Utils.findRequiredViewAsType(source, R.id.layout_nav, "field 'layoutNav'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // Found and cast in two steps because the same view is both stored on the activity and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", YSearchEdit.class);
    edtSearchView = view;
    // ButterKnife's debouncing is shared by all such listeners: after one click, further clicks
    // are dropped until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'", AppCompatTextView.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", LinearLayout.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", AppCompatTextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", AppCompatTextView.class);
    target.recyclerConversation = Utils.findRequiredViewAsType(source, R.id.recycler_conversation, "field 'recyclerConversation'", RecyclerView.class);
    target.recyclerUser = Utils.findRequiredViewAsType(source, R.id.recycler_user, "field 'recyclerUser'", RecyclerView.class);
    target.recyclerGroup = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recyclerGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_grey_fg, "field 'tvGreyFg' and method 'onViewClicked'");
    target.tvGreyFg = Utils.castView(view, R.id.tv_grey_fg, "field 'tvGreyFg'", AppCompatTextView.class);
    tvGreyFgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layoutFrame'", FrameLayout.class);
    // The back view is wired only for clicks; this binding keeps the only reference to it for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseConversationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails the check above.
    this.target = null;

    target.layoutNav = null;
    target.tvTitle = null;
    target.edtSearch = null;
    target.tvCancel = null;
    target.tvNull = null;
    target.tvRecent = null;
    target.layoutResult = null;
    target.tvUser = null;
    target.tvGroup = null;
    target.recyclerConversation = null;
    target.recyclerUser = null;
    target.recyclerGroup = null;
    target.tvGreyFg = null;
    target.layoutFrame = null;

    // Each anonymous listener holds the activity, so removing it from the view breaks that link
    // before the reference is dropped.
    edtSearchView.setOnClickListener(null);
    edtSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvGreyFgView.setOnClickListener(null);
    tvGreyFgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
