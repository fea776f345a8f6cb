/*
 * Connects SettingActivity's layout to the activity. It looks up five views by id, assigns the two
 * text-view fields and routes clicks on all five to onViewClicked through debouncing listeners. It
 * keeps each clicked view so unbind can remove the listeners and null out both the activity's
 * fields and its own. After the first unbind, the object cannot be unbound again.
 */
package com.yh.jiran.module.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;
    private View tvPhoneView;
    private View tvWechatView;
    private View ivBackView;
    private View tvGradeView;
    private View tvLogoutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity activity) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity activity, View source) {
        this.target = activity;

        View view;
        // findRequiredView throws with the given description if the id is not in the layout, so
        // every id here must exist.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        activity.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
        tvPhoneView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // does not, for example, open two login screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
        activity.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", AppCompatTextView.class);
        tvWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        // Back, grade and logout are click targets only; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_grade, "method 'onViewClicked'");
        tvGradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingActivity activity = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.tvPhone = null;
        activity.tvWechat = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the activity.
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        tvWechatView.setOnClickListener(null);
        tvWechatView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvGradeView.setOnClickListener(null);
        tvGradeView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
    }
}
