/*
 * Drives the add-members screen. updateData searches the current user's mutual list by name, and
 * createNormalGroup creates a group and then starts the follow-up messaging. Both run the model's
 * request on an IO thread, deliver the result to the main thread, and wrap the request in
 * showLoading and hideLoading on the view. A reply with code 0 counts as success; any other code
 * shows the server's message, and a thrown error shows an empty toast text.
 */
package com.yh.jiran.module.im.jie.group.present;

import android.util.Log;

import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.group.model.AddGroupMemberModelImpl;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddGroupMemberPresenterImpl implements ImContract.AddGroupMemberPresenter {

    private ImContract.AddChatMemberView mView;
    private ImContract.AddGroupMemberModel mModel;

    public AddGroupMemberPresenterImpl(ImContract.AddChatMemberView view) {
        mView = view;
        mModel = new AddGroupMemberModelImpl();
    }

    @Override
    public void updateData(String userName) {
        // subscribeOn moves the request onto the IO scheduler, and observeOn makes every callback
        // below run on the main thread so they can touch the view.
        mModel.getFans(userName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrDatas<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A freshly delivered Disposable is not yet disposed, so loading is shown
                        // when the subscription starts.
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<UserBean> userBeanJrDatas) {
                        mView.hideLoading();
                        if (userBeanJrDatas.code==0){
                            // The search term is handed back with the results so the view knows
                            // which query they answer.
                            mView.refreshUi(userBeanJrDatas.data,userName);
                        }else {
                            mView.toastError(userBeanJrDatas.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // The exception's text is not passed on; the view receives an empty
                        // string.
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void createNormalGroup(String groupType, String userId) {
        mModel.createNormalGroup(groupType, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<GroupInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(JrData<GroupInfoBean> data) {
                        mView.hideLoading();
                        Log.d("GroupInfo", "AddGroupMemberPresenterImpl: createChatRoomBean == " + data.toString());
                        if (data.code == 0) {
                            // On success the steps run in order: a group notification naming the
                            // creator, then a refresh of the cached group and user info, then a
                            // request to the view to send the group invite.
                            GroupInfoBean groupInfoBean = data.data;
                            /*发送群组透传消息*/
                            String message = AccountManager.getInstance().current().
                                    getUserName() + " 创建了聊天室";

                            JrMessageUtils.sendGroupNotification(groupInfoBean.getId(), message, null);
                            InfoEngine.refreshGroupAndUserInfoCache(groupInfoBean);

                            // 发送群邀请
                            mView.sendGroupInvite(data.data);
                        } else {
                            mView.toastError(data.msg);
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
