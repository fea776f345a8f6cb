/*
 * Loads paged lists of users who can be added to a star's role, permission or group, and submits
 * chosen users to a role. Each method builds an Rx request from a model, runs it on the io
 * scheduler, delivers the result on the Android main thread and reports to the view passed to the
 * constructor. The three list loaders share one result rule: code 0 hands the rows, the loadMore
 * flag and the keyword to refreshUi, while a failure calls loadMoreFail when paging and toastError
 * otherwise. The role model is built once per presenter, but the group list uses a new group model
 * on each call.
 */
package com.yh.jiran.module.star.presenter;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.StarMemberData;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StarAddMemberPresenterImpl implements StarContract.StarAddMemberPresenter{

    /**
     * Role model built in the constructor; it serves the role list, the permission list and the
     * role edit, but not the group list.
     */
    private StarContract.StarRoleModel mModel;
    private StarContract.StarAddMemberView mView;

    public StarAddMemberPresenterImpl(StarContract.StarAddMemberView view){
        mView = view;
        mModel = new StarRoleModelImpl();
    }

    /**
     * Page and page size are turned into strings for the role model, so page 2 and size 20 are
     * sent as "2" and "20"; the keyword is handed back unchanged to refreshUi together with
     * loadMore.
     */
    @Override
    public void updateRoleMembers(boolean loadMore, int page, int pageSize, String starId, String roleId, String keyword) {
        mModel.getRoleAddList(String.valueOf(page),String.valueOf(pageSize),starId,roleId,keyword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<StarMemberData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown on subscribe unless the disposable is already disposed;
                        // both the result and the error callbacks hide it first.
                        if(!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<StarMemberData> data) {
                        mView.hideLoading();
                        // Role results arrive wrapped in StarMemberData, so the rows are read from
                        // data.list, while the permission and group loaders pass their data field
                        // directly.
                        if(data.code == 0){
                            mView.refreshUi(loadMore,keyword,data.data.list);
                        }else {
                            // A failed load-more page goes to loadMoreFail; a first load or a
                            // refresh toasts the server message instead.
                            if(loadMore){
                                mView.loadMoreFail();
                            }else {
                                mView.toastError(data.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures follow the same loadMore split, but the
                        // toast gets an empty message because there is no server text.
                        mView.hideLoading();
                        if(loadMore){
                            mView.loadMoreFail();
                        }else {
                            mView.toastError("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike the role loader, page and size go to the model as ints; permission and status are
     * forwarded unchanged.
     */
    @Override
    public void updatePermissionMembers(boolean loadMore, int page, int pageSize, String starId, String permission, String status, String keyword) {
        mModel.getPermissionAddList(page,pageSize,starId,permission,status,keyword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<StarUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<StarUserBean> listJrDatas) {
                        mView.hideLoading();
                        if(listJrDatas.code == 0){
                            // JrDatas already holds the list in data, so it is passed straight to
                            // refreshUi.
                            mView.refreshUi(loadMore,keyword,listJrDatas.data);
                        }else {
                            if(loadMore){
                                mView.loadMoreFail();
                            }else {
                                mView.toastError(listJrDatas.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        if(loadMore){
                            mView.loadMoreFail();
                        }else {
                            mView.toastError("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Reads from a new StarGroupModelImpl built on each call instead of mModel; the threading,
     * loading and failure handling match the role loader.
     */
    @Override
    public void updateGroupMembers(boolean loadMore, int page, int pageSize, String starId, String groupId, String keyword) {
        new StarGroupModelImpl().getGroupAddMemberList(String.valueOf(page),String.valueOf(pageSize),starId,groupId,keyword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<StarUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<StarUserBean> datas) {
                        mView.hideLoading();
                        if(datas.code == 0){
                            mView.refreshUi(loadMore,keyword,datas.data);
                        }else {
                            if(loadMore){
                                mView.loadMoreFail();
                            }else {
                                mView.toastError(datas.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        if(loadMore){
                            mView.loadMoreFail();
                        }else {
                            mView.toastError("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Joins the ids into one comma-separated string: ["a","b"] builds "a,b," and the substring
     * cuts the trailing comma to give "a,b". toAddList must hold at least one id, because an empty
     * list leaves length 0 and substring(0, -1) throws before any request is made.
     */
    @Override
    public void addRoleMembers(String starId, String roleId, List<String> toAddList) {
        StringBuilder builder = new StringBuilder();
        for(String member : toAddList){
            builder.append(member).append(",");
        }
        mModel.editRoleMembers(starId,roleId,builder.toString().substring(0,builder.length()-1),"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(CommonData data) {
                        mView.hideLoading();
                        if(data.code == 0){
                            // done() runs only on code 0; any other code toasts the server
                            // message, and done() is not called.
                            mView.done();
                        }else {
                            mView.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure ends with hideLoading and an empty toast, without
                        // calling done().
                        mView.hideLoading();
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
