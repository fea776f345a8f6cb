/*
 * Backs the group-management screen with two operations on RemoveManagementModel: loading members
 * filtered by name, and transferring the host role. Each runs on the IO scheduler and calls back
 * on the main thread, and each brackets the request with showLoading and hideLoading. Code 0 is
 * treated as success; otherwise the server message is toasted, or an empty string when the request
 * throws.
 */
package com.yh.jiran.module.im.jie.group.present;

import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.group.model.RemoveManagementModel;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RemoveManagementPresent implements ImContract.RemoveManagementPresent {
    private ImContract.RemoveManagementView mView;
    private ImContract.RemoveManagementModel mModel;

    public RemoveManagementPresent(ImContract.RemoveManagementView view) {
        mView = view;
        mModel = new RemoveManagementModel();
    }

    @Override
    public void updateData(String groupId, String userName) {
        mModel.getDatas(groupId, userName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrDatas<GroupUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A new subscription's Disposable is live, so loading appears as soon as
                        // the request starts.
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<GroupUserBean> userBeanJrDatas) {
                        mView.hideLoading();
                        if (userBeanJrDatas.code == 0) {
                            // The name filter is returned with the list so the view can match the
                            // results to the query.
                            mView.refreshUi(userBeanJrDatas.data, userName);
                        } else {
                            mView.toastError(userBeanJrDatas.msg);
                        }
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

    @Override
    public void transferHost(String groupId, String userId) {
        mModel.transferHost(groupId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike updateData, this shows loading without checking the Disposable.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(CommonData data) {
                        mView.hideLoading();
                        if (data.code == 0) {
                            // The view learns the new host from the userId this call was made
                            // with, not from the reply.
                            mView.transferHost(userId);
                        } else {
                            mView.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // The error itself is dropped; the view only gets an empty message.
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
