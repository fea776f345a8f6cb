/*
 * Fragment counterpart of MvpActivity for the IView contract. initView stores the host activity
 * and the current account's user id. Lifecycle binding is delegated to that host, and errors are
 * toasted through it. Loading calls are guarded by null and isShowing checks on mLoadingView.
 */
package com.yh.jiran.base.mvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.base.BaseActivity;
import com.yh.jiran.base.BaseFragment;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.custom.dialog.load.LoadingDialog;
import com.yh.jiran.greendao.manager.AccountManager;

public abstract class MvpFragment extends BaseFragment implements IView {

    protected LoadingDialog mLoadingView;
    protected String mUserId;
    protected BaseActivity mActivity;

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // The cast requires the host to extend BaseActivity; any other host throws
        // ClassCastException here.
        mActivity = (BaseActivity) getActivity();
        if (AccountManager.getInstance().current() != null) {
            mUserId = AccountManager.getInstance().current().getUserId();
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        if (mActivity != null) {
            return mActivity.bindToLifecycle();
        }
        // Returns null before initView has run or when no host was attached, so callers must check
        // the result.
        return null;
    }

    @Override
    public void showError(String message) {
        toastError(message);
    }

    @Override
    public void toastError(String message) {
        // The fallback here is a literal Chinese text rather than the string resource the activity
        // uses.
        ToastUtil.show(mActivity, TextUtils.isEmpty(message) ? "无法连接到服务器" : message);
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
}
