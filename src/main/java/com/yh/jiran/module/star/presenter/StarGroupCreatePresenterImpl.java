/*
 * Drives the screen that creates and edits a star group: it loads the star's roles, creates or
 * edits a group with a cover image, and adds new roles. An image goes through a chain of compress,
 * then upload, then the group request, and the uploaded path is fed into the create or edit call.
 * Upload results with a non-zero code are reported right away and then filtered out, so the group
 * request runs only after a successful upload. Each outcome ends in hideLoading and then a success
 * callback or toastError on the view passed to the constructor.
 */
package com.yh.jiran.module.star.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.yh.jiran.module.common.ImageModel;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.ui.img.ImageCompressor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StarGroupCreatePresenterImpl implements StarContract.StarGroupCreatePresenter{
    private StarContract.StarGroupCreateView mView;
    /**
     * Group model made once per presenter; roles are fetched and added through a new
     * StarRoleModelImpl on each call.
     */
    private StarContract.StarGroupModel mModel;

    public StarGroupCreatePresenterImpl(StarContract.StarGroupCreateView view){
        mView = view;
        mModel = new StarGroupModelImpl();
    }

    /**
     * Hands the role list to refreshStarRoles on code 0; other codes toast the server message, and
     * network errors toast an empty one.
     */
    @Override
    public void updateStarRoles(String starId) {
        new StarRoleModelImpl().getStarRoles(starId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<LabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<LabelBean> datas) {
                        mView.hideLoading();
                        if(datas.code == 0){
                            mView.refreshStarRoles(datas.data);
                        }else {
                            mView.toastError(datas.msg);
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
     * Only one image is handled: the path is wrapped in a one-element list, and the compressor's
     * first result is what gets uploaded.
     */
    @Override
    public void createStarGroup(String path, String content,String name, String type, String visibility, String starId, List<String> roleIdArray,String userId) {
        List<String> toUpload = new ArrayList<>();
        toUpload.add(path);
        new ImageCompressor<String>().compress(toUpload, 512, new ImageCompressor.CompressCallback() {
            @Override
            public void onPrepared() {
                // Loading starts when compression is prepared, before the upload subscribes; the
                // observer's onSubscribe below calls showLoading again unless the disposable is
                // already disposed.
                mView.showLoading();
            }

            @Override
            public void onSuccess(List compressed) {
                new ImageModel().uploadImage((String) compressed.get(0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(data -> {
                           // Runs on the main thread before the filter. A failed upload hides
                           // loading and toasts its message here, because the filter then drops
                           // the item and the final observer sees only completion, whose handler
                           // does nothing.
                           if(data.code != 0){
                               mView.hideLoading();
                               mView.toastError(data.msg);
                           }
                        })
                        .filter(data -> data.code == 0)
                        .observeOn(Schedulers.io())
                        .flatMap(data -> {
                            Log.d("TempLog","创建聊天室"+data.toString());
                            // The uploaded path is cast to String and sent with the form fields;
                            // the constant "1", the role ids and userId pass through unchanged.
                            return mModel
                                    .createStarGroup((String) data.path, content,
                                            name, type, visibility,"1", starId,
                                            roleIdArray,userId);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JrData<GroupInfoBean>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                if(!disposable.isDisposed()){
                                    mView.showLoading();
                                }
                            }

                            @Override
                            public void onNext(JrData<GroupInfoBean> data) {
                                mView.hideLoading();
                                if(data.code == 0){
                                    // createSuccess receives the new group's info from data.data.
                                    mView.createSuccess(data.data);
                                }else {
                                    mView.toastError(data.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                mView.hideLoading();
                                mView.toastError("");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    public void editStarGroup(String path, String groupId, String name, String content,String type,String visibility,String restrictOthers) {
        // A null or empty path skips compression and upload and sends an empty image path with the
        // other fields, for example when only the name changes; otherwise the new image is
        // uploaded first.
        if(!TextUtils.isEmpty(path)){
            List<String> toUpload = new ArrayList<>();
            toUpload.add(path);
            new ImageCompressor<String>().compress(toUpload, 512, new ImageCompressor.CompressCallback() {
                @Override
                public void onPrepared() {
                    mView.showLoading();
                }

                @Override
                public void onSuccess(List compressed) {
                    // The edit chain is only built here; nothing runs until updateStarGroup
                    // subscribes to it, and that subscription starts the upload.
                    Observable<CommonData> observable = new ImageModel().uploadImage((String) compressed.get(0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(data -> {
                                if(data.code != 0){
                                    mView.hideLoading();
                                    mView.toastError(data.msg);
                                }
                            })
                            .filter(data -> data.code == 0)
                            .observeOn(Schedulers.io())
                            .flatMap(data -> mModel
                                    .editStarGroup((String) data.path,
                                            groupId, name, content,type,visibility,restrictOthers));
                    updateStarGroup(observable);
                }
            });
        }else {
            // subscribeOn is added here because updateStarGroup only sets the observing thread;
            // the image branch already set io in its own chain.
            updateStarGroup(mModel.editStarGroup("", groupId, name, content,type,visibility,restrictOthers)
                    .subscribeOn(Schedulers.io()));
        }
    }
    /**
     * Shared tail of both edit branches: it observes on the main thread, applies the view's
     * lifecycle transformer, and maps code 0 to editSuccess and any other code to the server
     * message. Callers must set subscribeOn before passing the observable in.
     */
    private void updateStarGroup(Observable<CommonData> observable){
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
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
                            mView.editSuccess();
                        }else {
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
     * Adds a role to the star and returns the created role through newRoleDone on code 0; other
     * codes toast the server message.
     */
    @Override
    public void newRole(String starId, String name, String desc) {
        new StarRoleModelImpl().addRole(starId, name, desc).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<LabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<LabelBean> data) {
                        mView.hideLoading();
                        if(data.code == 0){
                            mView.newRoleDone(data.data);
                        }else {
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
