/*
 * Fetches a user's star data by id through its own UserStarsModel and hands it to the stars view.
 * The request is subscribed on an IO thread, observed on the main thread and bound to the view's
 * lifecycle. The loading indicator is hidden on each response or error.
 */
package com.yh.jiran.module.user.presenter;

import android.util.Log;

import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.UserStarsModel;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserStarBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserStarsPresenter implements UserContract.UserStarsPresenter {

    private UserContract.UserStarsView mView;
    private UserContract.UserStarsModel mModel;

    public UserStarsPresenter(UserContract.UserStarsView view){
        this.mView = view;
        this.mModel = new UserStarsModel();
    }

    @Override
    public void updateUserStars(String id) {
        mModel.getUserStars(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<UserStarBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<UserStarBean> starBeanJrData) {
                        // Each response is logged through its toString under the UserLog tag
                        // before the code is checked.
                        Log.d("UserLog", starBeanJrData.toString());
                        mView.hideLoading();
                        if (starBeanJrData.code==0){
                            // The full JrData wrapper reaches refreshStars, so the view reads
                            // data, code and message itself.
                            mView.refreshStars(starBeanJrData);
                        }else {
                            // Non-zero codes use the view's toast method, not toastError.
                            mView.toast(starBeanJrData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // The exception's own message is passed on here. getMessage may return
                        // null for exceptions built without one.
                        mView.toastError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
