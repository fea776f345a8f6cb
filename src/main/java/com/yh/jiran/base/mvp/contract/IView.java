/*
 * Contract that MvpActivity and MvpFragment fulfil: lifecycle binding, error reporting and loading
 * control for presenters.
 */
package com.yh.jiran.base.mvp.contract;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface IView {

    LifecycleTransformer bindLifecycle();

    void showError(String message);
    void toastError(String message);
    void showLoading();
    void hideLoading();
}
