/*
 * Base activity that gives the IView display helpers: a loading dialog, an error dialog and
 * toasts, plus the current account's user id and an RxLifecycle transformer for presenters.
 * onCreate builds the dialog and reads the account, onDestroy dismisses the dialog and unregisters
 * from EventBus, and in between showLoading and hideLoading act only when the dialog's shown state
 * differs.
 */
package com.yh.jiran.module.message.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.load.LoadingDialog;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.login.model.entity.Account;

import org.greenrobot.eventbus.EventBus;

public class MvpFragmentActivity extends RxFragmentActivity implements IView {

    protected LoadingDialog mLoadingView;
    /**
     * Stays null when AccountManager has no current account at creation.
     */
    protected String mUserId;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingView = new LoadingDialog(this);
        Account account = AccountManager.getInstance().current();
        if (account != null) {
            mUserId = account.getUserId();
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(String errorMsg) {
        new JrDialog(this)
                .title("提示")
                .message(errorMsg)
                .positive((dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void toastError(String error) {
        // Null or empty text falls back to a fixed "cannot connect to server" message.
        if (TextUtils.isEmpty(error)) {
            ToastUtil.show(this, "无法连接到服务器");
        } else {
            ToastUtil.show(this, error);
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null && !mLoadingView.isShowing()) {
            mLoadingView.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog ends its window along with the activity, and nulling it turns any
        // later showLoading or hideLoading into a no-op.
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
