/*
 * Loads a star's group list for the chat list view and passes the result to it. updateGroupLists
 * asks the StarGroupModelImpl built in the constructor for the list, runs the request on the IO
 * scheduler, delivers on the Android main thread and ties the stream to the view through
 * bindLifecycle. The observer shows loading on subscribe and hides it on a reply or an error. It
 * then either refreshes the view with the data when code is 0 or shows an error toast.
 */
package com.yh.jiran.module.star.presenter;

import android.util.Log;

import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.entity.GroupListData;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 聊天列表
 */
public class ChatRoomPresenterImpl implements StarContract.StarGroupListPresenter {
    private StarContract.StarGroupListView mView;
    private StarContract.StarGroupModel mModel;

    public ChatRoomPresenterImpl(StarContract.StarGroupListView mView) {
        this.mView = mView;
        this.mModel = new StarGroupModelImpl();
    }

    @Override
    public void updateGroupLists(String starId) {
        mModel.getStarGroupLists(starId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<GroupListData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<GroupListData> listData) {
                        mView.hideLoading();
                        Log.d("TempLog","ChatRoomPresenter"+listData.toString());
                        // Only code 0 counts as success; any other code shows the server's msg.
                        if(listData.code == 0){
                            mView.refreshUi(listData.data);
                        }else{
                            mView.toastError(listData.msg);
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
