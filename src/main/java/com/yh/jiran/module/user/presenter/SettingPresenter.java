/*
 * Runs the logout request from its own SettingModel on an IO thread and reports the outcome to the
 * settings view on the main thread. Before subscribing, it applies the view's lifecycle
 * transformer. The loading indicator is shown on subscribe and hidden again on a response or an
 * error.
 */
package com.yh.jiran.module.user.presenter;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.SettingModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter implements UserContract.SettingPresenter{

    private UserContract.SettingView mView;
    private UserContract.SettingModel mModel;

    public SettingPresenter(UserContract.SettingView view){
        this.mView = view;
        this.mModel = new SettingModel();
    }

    @Override
    public void logout() {
        mModel.logout()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown only if the subscription was not already disposed by
                        // the time it starts, for example through the lifecycle binding.
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(CommonData commonData) {
                        mView.hideLoading();
                        // Code 0 means success and hands control back to the view's logout. Any
                        // other code shows the server's message.
                        if (commonData.code==0)
                            mView.logout();
                        else
                            mView.toastError(commonData.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
