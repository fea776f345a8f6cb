/*
 * Loads a user's data by id through its own UserHomeModel and shows it in the user-home view. The
 * model call is subscribed on an IO thread, observed on the main thread and bound to the view's
 * lifecycle. Each response hides the loading indicator and then branches on the server code:
 * success refreshes the UI, a token-check failure logs out, and anything else is toasted.
 */
package com.yh.jiran.module.user.presenter;

import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.UserHomeModel;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserHomePresenter implements UserContract.UserHomePresenter{

    private UserContract.UserHomeView mView;
    private UserContract.UserHomeModel mModel;

    public UserHomePresenter(UserContract.UserHomeView view){
        this.mView = view;
        this.mModel = new UserHomeModel();
    }

    @Override
    public void updateUser(String id) {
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
                    public void onNext(JrData<UserBean> userBeanJrData) {
                        mView.hideLoading();
                        if (userBeanJrData.code==0){
                            // Only the unwrapped UserBean is handed to the view, so the view never
                            // sees the code or message.
                            mView.refreshUi(userBeanJrData.data);
                        }else {
                            // For example, code 501 with the token-check message triggers logout,
                            // while code 501 with a different message only shows that message.
                            if (userBeanJrData.code==501&&"token校验不通过".equals(userBeanJrData.msg))
                                mView.logout();
                            else
                                mView.toastError(userBeanJrData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors end the same way as a server error, with the
                        // loading indicator hidden first.
                        mView.hideLoading();
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
