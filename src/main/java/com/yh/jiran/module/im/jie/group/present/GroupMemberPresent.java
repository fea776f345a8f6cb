/*
 * Loads a group's member list, optionally narrowed by user name, by calling the message API
 * directly instead of through a model class. The request runs on the IO scheduler and results are
 * delivered on the main thread. The view's lifecycle transformer is applied to that stream before
 * subscribing. Loading is shown at subscription and hidden on any reply or error.
 */
package com.yh.jiran.module.im.jie.group.present;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupMemberPresent implements ImContract.GroupMemberPresent {

    private ImContract.GroupMemberView mView;

    public GroupMemberPresent(ImContract.GroupMemberView view) {
        mView = view;
    }

    @Override
    public void updateData(String groupId, String userName) {
        NetWorks.getMessageApi().getGroupMember(BodyCreator.get(
                "groupId", groupId,
                "userName", userName
        )).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<GroupUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<GroupUserBean> userBeanJrDatas) {
                        mView.hideLoading();
                        // Code 0 means success, and the list plus the search name go to refreshUi;
                        // any other code shows the server's message.
                        if (userBeanJrDatas.code == 0) {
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
}
