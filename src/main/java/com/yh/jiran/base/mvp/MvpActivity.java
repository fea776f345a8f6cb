/*
 * Base activity that fulfils the IView contract for presenters. initView builds the loading dialog
 * and, when an account is signed in, caches its user id. bindLifecycle hands out the activity's
 * lifecycle transformer so presenters can tie streams to it. Errors appear as toasts, and the
 * dialog is dismissed and released in onDestroy.
 */
package com.yh.jiran.base.mvp;

import android.text.TextUtils;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.ImmerseActivity;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.custom.dialog.load.LoadingDialog;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.login.model.entity.Account;

public abstract class MvpActivity extends ImmerseActivity implements IView {

    protected LoadingDialog mLoadingView;
    /**
     * Stays null when no account is current at the time initView runs.
     */
    protected String mUserId;

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void initView() {
        super.initView();
        mLoadingView = new LoadingDialog(this);
        Account account = AccountManager.getInstance().current();
        if (account != null) {
            mUserId = account.getUserId();
        }
    }

    @Override
    public void showError(String message) {
        toastError(message);
    }

    @Override
    public void toastError(String message) {
        // Both null and empty messages fall back to the network-error string resource.
        ToastUtil.show(this, TextUtils.isEmpty(message) ? getString(R.string.net_connect_error) : message);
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
            mLoadingView.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            // With the field cleared, later showLoading or hideLoading calls do nothing.
            mLoadingView = null;
        }
    }
}
