/*
 * Connects the private-chat info view to PrivateChatInfoModel. showMember asks the view for the
 * peer id, runs the profile request on the IO scheduler and delivers the result on the main
 * thread. Loading is shown on subscribe and hidden on every outcome. A code of 0 passes name,
 * avatar and id back to the view, any other code shows the server message, and a transport failure
 * shows an empty error text.
 */
package com.yh.jiran.module.im.jie.privatechat.present;

import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.privatechat.model.PrivateChatInfoModel;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PrivateChatInfoPresent implements ImContract.PrivateChatInfoPresent {
    private ImContract.PrivateChatInfoView mView;
    private ImContract.PrivateChatInfoModel mModel;

    public PrivateChatInfoPresent(ImContract.PrivateChatInfoView view) {
        mView = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // instance.
        mModel = new PrivateChatInfoModel();
    }

    @Override
    public void showMember() {
        // getMemberId is read at call time, so the caller must have filled the id before calling
        // showMember.
        mModel.getMember(mView.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(JrData<UserBean> value) {
                        mView.hideLoading();
                        if (value.code == 0) {
                            mView.showMember(value.data.userName, value.data.userImg, value.data.id);
                        } else {
                            mView.hideLoading();
                            mView.showError(value.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
