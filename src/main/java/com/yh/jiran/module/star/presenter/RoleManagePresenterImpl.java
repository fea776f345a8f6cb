/*
 * Backs the role management screen: it loads a star's roles and the members of one role, removes a
 * member from a role and creates a new role, each through a StarRoleModelImpl built in the
 * constructor. Every request runs on the IO scheduler and reports on the main thread, showing
 * loading on subscribe and hiding it on a reply or an error. A code of 0 sends the data to the
 * matching view callback. Other codes toast msg, and thrown errors toast an empty message.
 */
package com.yh.jiran.module.star.presenter;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 角色管理
 */
public class RoleManagePresenterImpl implements StarContract.RoleManagePresenter {
    private StarContract.RoleManageView mView;
    private StarContract.StarRoleModel mModel;

    public RoleManagePresenterImpl(StarContract.RoleManageView mView) {
        this.mView = mView;
        this.mModel = new StarRoleModelImpl();
    }

    /**
     * Role list replies go to refreshGroupUi, while updateRoleUsers sends member lists to
     * refreshSubUi, so the view receives roles and members through separate callbacks.
     */
    @Override
    public void updateStarRoles(String starId) {
        mModel.getStarRoles(starId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<LabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<LabelBean> labelBeanJrData) {
                        mView.hideLoading();
                        if(labelBeanJrData.code == 0){
                            mView.refreshGroupUi(labelBeanJrData.data);
                        }else{
                            mView.toastError(labelBeanJrData.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Errors report an empty message and call no other view method, so the
                        // view gets no failure callback specific to this request.
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the members of one role, identified by starId and groupId. A failed reply leaves the
     * shown members unchanged, since refreshSubUi is called only on code 0.
     */
    @Override
    public void updateRoleUsers(String starId, String groupId) {
        mModel.getRoleMembers(starId,groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<LabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<LabelBean> labelBeanJrData) {
                        mView.hideLoading();
                        if(labelBeanJrData.code == 0){
                            mView.refreshSubUi(labelBeanJrData.data);
                        }else{
                            mView.toastError(labelBeanJrData.msg);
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

    /**
     * The two indexes are final so the observer can hand them unchanged to deleteMemberDone. They
     * are positions taken when the request starts, so if the view's lists change before the reply
     * arrives, they may point at another row.
     */
    @Override
    public void deleteRoleMember(final int groupItemIndex, final int subItemIndex, String starId, String groupId, String userId) {
        // editRoleMembers receives the fixed value "2" as its last argument; this method never
        // passes any other value.
        mModel.editRoleMembers(starId,groupId,userId,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(CommonData data) {
                        mView.hideLoading();
                        if(data.code == 0){
                            // Only a code 0 reply removes the row. On any other code the view gets
                            // just the toast, so the member stays listed.
                            mView.deleteMemberDone(groupItemIndex,subItemIndex);
                        }else{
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

    /**
     * Passes roleName, starId and sort to the model unchanged. On code 0 the LabelBean from the
     * reply goes to newRoleDone, so the view receives the role as the server returned it.
     */
    @Override
    public void newRole(String roleName, String starId, String sort) {
        mModel.addRole(roleName,starId,sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<LabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<LabelBean> labelBeanJrData) {
                        mView.hideLoading();
                        if(labelBeanJrData.code == 0){
                            mView.newRoleDone(labelBeanJrData.data);
                        }else{
                            mView.toastError(labelBeanJrData.msg);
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
