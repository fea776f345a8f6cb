/*
 * MVP contract for a test screen: the model turns a request body into a String Observable, the
 * view supplies input and displays text, and the presenter drives showData.
 */
package com.yh.jiran.module.test;

import com.yh.jiran.base.mvp.contract.IModel;
import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface TestContract {

    interface Model extends IModel<String> {
        Observable<String> getData(RequestBody params);
    }

    interface View extends IView {
        String getInput();

        void update(String content);
    }

    interface Presenter extends IPresenter {
        void showData();
    }
}
