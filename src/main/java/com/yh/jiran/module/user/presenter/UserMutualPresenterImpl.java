/*
 * Requests data for a pair of ids, an owner id and a url id, through its own UserMutualModelImpl
 * and shows the JrDatas result in the mutual view. The model call is subscribed on an IO thread,
 * observed on the main thread and tied to the view's lifecycle transformer. The loading indicator
 * spans from subscription to the first response or error.
 */
package com.yh.jiran.module.user.presenter;

import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.UserMutualModelImpl;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserMutualPresenterImpl implements UserContract.UserMutualPresenter{

    private UserContract.UserMutualView mView;
    private UserContract.UserMutualModel mModel;

    public UserMutualPresenterImpl(UserContract.UserMutualView view){
        this.mView = view;
        this.mModel = new UserMutualModelImpl();
    }

    @Override
    public void updateUserMutual(String ownerId, String urlId) {
        mModel.getMutualData(ownerId, urlId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<UserBean> datas) {
                        mView.hideLoading();
                        // Code 0 passes only the data field on. There is no token-failure branch
                        // here, so any non-zero code, including 501, is only toasted.
                        if (datas.code==0){
                            mView.refreshUi(datas.data);
                        }else {
                            mView.toastError(datas.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors hide the loading indicator before showing a message, matching the
                        // response path.
                        mView.hideLoading();
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
