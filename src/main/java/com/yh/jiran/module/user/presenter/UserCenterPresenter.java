/*
 * Fetches one user's data by id through its own UserCenterModel and passes the result to the
 * user-center view. The request runs on an IO thread, results arrive on the main thread, and the
 * view's lifecycle transformer is composed in before subscribing. Each response first hides the
 * loading indicator. It then refreshes the UI, forces a logout, or shows an error message.
 */
package com.yh.jiran.module.user.presenter;

import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.UserCenterModel;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserCenterPresenter implements UserContract.UserCenterPresenter{

    private UserContract.UserCenterView mView;
    private UserContract.UserCenterModel mModel;

    public UserCenterPresenter(UserContract.UserCenterView view){
        this.mView = view;
        this.mModel = new UserCenterModel();
    }

    @Override
    public void update(String id) {
        mModel.getUserData(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<UserBean> jrData) {
                        mView.hideLoading();
                        if (jrData.code==0){
                            // The whole JrData wrapper reaches refreshUi here, not just its data
                            // field as in UserHomePresenter.
                            mView.refreshUi(jrData);
                        }else {
                            // Logout needs both code 501 and this exact token-check message text.
                            // A 501 with any other message is only shown as an error.
                            if (jrData.code==501&&"token校验不通过".equals(jrData.msg))
                                mView.logout();
                            else
                                mView.toastError(jrData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures hide the loading indicator before the toast, so it is not left
                        // on screen.
                        mView.hideLoading();
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
