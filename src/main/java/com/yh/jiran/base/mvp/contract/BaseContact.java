/*
 * Nested view and presenter contracts: views toggle loading and report errors by string resource,
 * and presenters start and destroy.
 */
package com.yh.jiran.base.mvp.contract;

import android.support.annotation.StringRes;

public interface  BaseContact {

    interface IView<T extends IPresenter> {

        void showLoading();
        void hideLoading();
        void showError(@StringRes int strResId);
    }

    interface IPresenter {

        void start();

        void destroy();
    }
}
