/*
 * Connects a CourierActivity to its views. The constructor looks up four views under a root view
 * and stores them in the activity's fields. It also makes the query button call submit through a
 * debounced click listener. unbind clears those fields and that listener, and can run only once
 * for each binding.
 */
package com.yh.jiran.module.courier.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class CourierActivity_ViewBinding implements Unbinder {
  private CourierActivity target;

  /**
   * The query button is kept here so unbind can detach its listener.
   */
  private View btnQuery;

  @UiThread
  public CourierActivity_ViewBinding(CourierActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourierActivity_ViewBinding(final CourierActivity target, View source) {
    this.target = target;

    target.ivBeauty1 = Utils.findRequiredViewAsType(source, R.id.iv_beauty_1, "field 'ivBeauty1'", ImageView.class);
    target.spinCompany = Utils.findRequiredViewAsType(source, R.id.spinner_company, "field 'spinCompany'", Spinner.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'edtNumber'", EditText.class);
    target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", ListView.class);
    View view;
    // The lookup fails if btn_query is absent, because this view is required.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'submit'");
    btnQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierActivity target = this.target;
    // Only the first call has a target, since it is set to null right after this check; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBeauty1 = null;
    target.spinCompany = null;
    target.edtNumber = null;
    target.listInfo = null;

    btnQuery.setOnClickListener(null);
    btnQuery = null;
  }
}
