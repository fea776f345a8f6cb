/*
 * Loads a group's info by id for the group info screen and forwards the outcome to the view. A
 * code of 0 refreshes the UI; any other code shows msg; transport errors show an empty toast. The
 * request runs on the io scheduler, results come back on the main thread, and the chain is bound
 * to the view's lifecycle.
 */
package com.yh.jiran.module.im.jie.star_group.present;

import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.star_group.model.StarGroupInfoModelImpl;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StarGroupInfoPresenterImpl implements ImContract.GroupInfoPresenter {

    private ImContract.GroupInfoModel mModel;
    private ImContract.GroupInfoView mView;

    public StarGroupInfoPresenterImpl(ImContract.GroupInfoView view) {
        mView = view;
        // The model is created here, so the presenter always fetches through the network-backed
        // model.
        mModel = new StarGroupInfoModelImpl();
    }

    /**
     * 获取群信息
     */
    @Override
    public void updateGroup(String groupId) {
        // Despite its name, this method only fetches group data. Each call starts a new request.
        mModel
                .getGroupData(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<GroupInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown only while the subscription is still active.
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<GroupInfoBean> infoBeanJrData) {
                        mView.hideLoading();
                        // Code 0 delivers the group data to the view. Any other code toasts the
                        // server's msg instead.
                        if (infoBeanJrData.code == 0) {
                            mView.refreshUi(infoBeanJrData.data);
                        } else {
                            mView.toastError(infoBeanJrData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden again on completion, after onNext has already hidden
                        // it.
                        mView.hideLoading();
                    }
                });
    }
}
