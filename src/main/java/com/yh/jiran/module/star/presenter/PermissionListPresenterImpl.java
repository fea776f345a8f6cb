/*
 * Drives the permissions screen: it fetches the role and user permission list and sends permission
 * changes to a StarRoleModelImpl, reporting each outcome to the view. Each of the three methods
 * runs its model call on the IO scheduler, observes on the main thread, binds to the view
 * lifecycle, shows loading on subscribe and hides it on a reply or an error. A reply with code 0
 * is success. Other codes and thrown errors become toasts, and the two change methods also report
 * false to the view, so it hears of failure as well as success.
 */
package com.yh.jiran.module.star.presenter;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.PermissionListData;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 权限列表
 */
public class PermissionListPresenterImpl implements StarContract.PermissionsPresenter {
    private StarContract.PermissionsView mView;
    private StarContract.StarRoleModel mModel;

    public PermissionListPresenterImpl(StarContract.PermissionsView mView) {
        this.mView = mView;
        this.mModel = new StarRoleModelImpl();
    }

    /**
     * backGlobalPermission is never sent to the model. It is final so the observer can hand it
     * unchanged to refreshUi along with the data.
     */
    @Override
    public void updateRoleAndUserList(final boolean backGlobalPermission,
                                      String groupId,
                                      String starId,
                                      String userId) {
        mModel.getPermissionsList(groupId,starId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<PermissionListData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<PermissionListData> listData) {
                        mView.hideLoading();
                        // refreshUi receives data only on code 0; with any other code the shown
                        // list is left as it was.
                        if(listData.code == 0){
                            mView.refreshUi(backGlobalPermission,listData.data);
                        }else{
                            mView.toastError(listData.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Transport or parsing errors reach the view as an empty message rather
                        // than the exception text.
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the star-wide permission status and reports the result through
     * switchGlobalPermissionDone: true for a code 0 reply, false for other codes and for thrown
     * errors.
     */
    @Override
    public void setGlobalPermission(String starId, String userId, String status) {
        mModel.setGlobalPermissions(starId,userId,status)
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
                            mView.switchGlobalPermissionDone(true);
                        }else{
                            mView.toastError(data.msg);
                            mView.switchGlobalPermissionDone(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.toastError("");
                        mView.switchGlobalPermissionDone(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * status selects the view callback: "1" reports through switchUserPermissionDone, and anything
     * else, including null, goes through switchRolePermissionDone. permissionValue is final and
     * status is captured as effectively final, so neither may be reassigned inside this method.
     */
    @Override
    public void setPermissions(final String permissionValue,
                               String startId,
                               String status,
                               List<String> idsList,
                               String groupId,
                               String userId) {
        mModel.setUserOrRolePermissions(permissionValue,startId,status,idsList,groupId,userId)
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
                            if("1".equals(status)){
                                mView.switchUserPermissionDone(true,permissionValue);
                            }else{
                                mView.switchRolePermissionDone(true,permissionValue);
                            }
                        }else{
                            // Only the toast is skipped, and only for this exact message text; any
                            // other text, even a slightly different one, is shown. The failure
                            // callback below runs in both cases.
                            if(!"value为空,请检查 key:identityIds".equals(data.msg)){
                                mView.toastError(data.msg);
                            }
                            if("1".equals(status)){
                                mView.switchUserPermissionDone(false,permissionValue);
                            }else{
                                mView.switchRolePermissionDone(false,permissionValue);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.toastError("");
                        // A thrown error takes the same user-or-role branch as a failed reply,
                        // passing false and the original permissionValue.
                        if("1".equals(status)){
                            mView.switchUserPermissionDone(false,permissionValue);
                        }else{
                            mView.switchRolePermissionDone(false,permissionValue);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
