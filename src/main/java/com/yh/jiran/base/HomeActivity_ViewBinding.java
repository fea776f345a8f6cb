/*
 * Wires HomeActivity's views to its fields and handlers. The constructor looks up the four tab
 * radio buttons and a text view in the given root view, and stores the home button and the text
 * view on the activity. It routes each button's checked-state changes to a matching activity
 * method and resolves two colors from resources. The four button views are also kept here so
 * unbind can detach their listeners; unbind may run only once, after which the activity's bound
 * view fields are null.
 */
package com.yh.jiran.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws IllegalStateException.
   */
  private HomeActivity target;

  private View rbHomeView;

  private View rbDynamicView;

  private View rbMessageView;

  private View rbUserView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be in the activity's
    // view hierarchy; a required lookup that finds nothing throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onHomeCheckedChanged'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts the CompoundButton to RadioButton for the handler's first parameter, and
        // p1, the new checked state, is passed through unchanged.
        target.onHomeCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onHomeCheckedChanged", 0, RadioButton.class), p1);
      }
    });
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", AppCompatTextView.class);
    // For the other three buttons only the listener is bound; the activity gets no field for them,
    // so the view is kept here solely so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rb_dynamic, "method 'onDynamicCheckedChanged'");
    rbDynamicView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDynamicCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onDynamicCheckedChanged", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_message, "method 'onMessageCheckedChanged'");
    rbMessageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onMessageCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onMessageCheckedChanged", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_user, "method 'onUserCheckedChanged'");
    rbUserView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onUserCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onUserCheckedChanged", 0, RadioButton.class), p1);
      }
    });

    // The colors are resolved once, at bind time, from the root view's context and stored as plain
    // ints on the activity.
    Context context = source.getContext();
    target.colorChosen = ContextCompat.getColor(context, R.color.textChosen);
    target.colorNormal = ContextCompat.getColor(context, R.color.textGrey);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the teardown makes any repeated call fail at the check
    // above.
    this.target = null;

    target.rbHome = null;
    target.tvNew = null;

    ((CompoundButton) rbHomeView).setOnCheckedChangeListener(null);
    // The listener is removed on the line above before the view reference is dropped, so the
    // anonymous listener no longer reaches the activity through the button.
    rbHomeView = null;
    ((CompoundButton) rbDynamicView).setOnCheckedChangeListener(null);
    rbDynamicView = null;
    ((CompoundButton) rbMessageView).setOnCheckedChangeListener(null);
    rbMessageView = null;
    ((CompoundButton) rbUserView).setOnCheckedChangeListener(null);
    rbUserView = null;
  }
}
