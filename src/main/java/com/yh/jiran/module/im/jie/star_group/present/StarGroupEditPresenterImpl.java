/*
 * Drives the create/edit star-group screen: it loads existing group info, creates a group, or
 * updates one, and reports back to the view. Results reach the view as loading state, a UI
 * refresh, a next step, a name-taken prompt or an error toast. Creating, and updating with a new
 * picture, run in a fixed order: compress the image, upload it, then send the create or update
 * request with the uploaded path. A response code of 0 means success; any other code shows msg,
 * and transport errors show an empty toast.
 */
package com.yh.jiran.module.im.jie.star_group.present;

import android.text.TextUtils;
import android.util.Log;

import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.star_group.model.StarGroupEditModelImpl;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.ui.img.ImageCompressor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StarGroupEditPresenterImpl implements ImContract.StarGroupEditPresenter {

    private ImContract.StarGroupEditModel mModel;
    private ImContract.StarGroupEditView mView;

    /**
     * The model is created here rather than injected, so every presenter instance talks to the
     * real network model.
     */
    public StarGroupEditPresenterImpl(ImContract.StarGroupEditView view) {
        mView = view;
        mModel = new StarGroupEditModelImpl();
    }


    /**
     * 获取群组信息
     */
    @Override
    public void present(String groupId) {
        // The network call runs on the io scheduler and results come back on the main thread.
        // compose(bindLifecycle) comes after observeOn, so the subscription follows the view's
        // lifecycle.
        mModel
                .getGroupInfo(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<GroupInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown only if the subscription is still live at subscribe
                        // time.
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<GroupInfoBean> dataJrData) {
                        mView.hideLoading();

                        // A JrData arrives even for business failures, so the code is checked
                        // here. Example: code 0 refreshes the UI with data, while code 1 toasts
                        // msg.
                        if (dataJrData.code == 0) {
                            mView.refreshUi(dataJrData.data);
                        } else {
                            mView.toastError(dataJrData.msg);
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
     * 创建聊天室
     */
    @Override
    public void createStarGroup(String groupImg, String groupIntroduct, String groupName, String restrictOthers, String starId, String userId) {
        // The compressor takes a list, so the single image path is wrapped into a one-element
        // list. 512 is passed straight through to the compressor.
        List<String> imgPathList = new ArrayList<>();
        imgPathList.add(groupImg);
        new ImageCompressor<String>()
                .compress(imgPathList, 512, new ImageCompressor.CompressCallback() {

                    @Override
                    public void onPrepared() {
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(List imgList) {
                        //上传图片
                        mModel.uploadImage((String) imgList.get(0))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(dataJrData -> {
                                    // A failed upload is handled here, because the filter below
                                    // drops the item and the observer never sees it.
                                    if (dataJrData.code != 0) {
                                        mView.hideLoading();
                                        mView.toastError(dataJrData.msg);
                                    }
                                })
                                .filter(dataJrData -> dataJrData.code == 0)
                                //创建聊天室
                                .observeOn(Schedulers.io())
                                .flatMap((Function<JrData<String>, ObservableSource<JrData<GroupInfoBean>>>)
                                        data -> mModel.createStarGroup(
                                                data.path, groupIntroduct,
                                                groupName, restrictOthers,
                                                starId, userId))
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(mView.bindLifecycle())
                                .subscribe(new Observer<JrData<GroupInfoBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Loading is shown again here even though onPrepared
                                        // already showed it.
                                        if (!d.isDisposed()) {
                                            mView.showLoading();
                                        }
                                    }

                                    @Override
                                    public void onNext(JrData<GroupInfoBean> groupInfoBeanJrData) {
                                        mView.hideLoading();

                                        // A name clash is detected by matching the exact server
                                        // msg text. Any other failure shows msg as a toast, so a
                                        // change in that text on the server would turn the prompt
                                        // into a plain toast.
                                        if (groupInfoBeanJrData.code == 0) {
                                            mView.next(groupInfoBeanJrData.data);
                                        } else if ("该聊天室名已被占用".equals(groupInfoBeanJrData.msg)) {
                                            mView.showRepeat();
                                        } else {
                                            mView.toastError(groupInfoBeanJrData.msg);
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
                });
    }

    /**
     * 更新聊天
     */
    @Override
    public void updateGroup(final String groupId,
                            final String groupImg,
                            final String groupIntroduct,
                            final String groupName,
                            final String restrictOthers) {
        // The compress-and-upload path is taken only when a new picture was chosen; otherwise the
        // update goes out directly, with no image.
        if (!TextUtils.isEmpty(groupImg)) {
            List<String> imgPathList = new ArrayList<>();
            imgPathList.add(groupImg);
            new ImageCompressor<String>().compress(imgPathList, 512, new ImageCompressor.CompressCallback() {

                @Override
                public void onPrepared() {
                    mView.showLoading();
                }

                @Override
                public void onSuccess(List data) {
                    // The same upload, filter and flatMap steps as in create are used here, but
                    // the observable is built without subscribing and is passed to update, which
                    // subscribes.
                    Observable<CommonData> observable = mModel.uploadImage((String) data.get(0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(dataJrData -> {
                                if (dataJrData.code != 0) {
                                    mView.hideLoading();
                                    mView.toastError(dataJrData.msg);
                                }
                            })
                            .filter(dataJrData -> dataJrData.code == 0)
                            .observeOn(Schedulers.io())
                            .flatMap((Function<JrData<String>, ObservableSource<CommonData>>) (dataJrData) ->
                                    mModel.updateGroup(groupId, dataJrData.path,
                                            groupIntroduct, groupName, restrictOthers));
                    update(observable);
                }
            });
        } else {
            // An empty image tells the model to leave groupImg out of the body. subscribeOn is set
            // here because update only sets the observing thread.
            update(mModel.updateGroup(groupId, "", groupIntroduct, groupName, restrictOthers)
                    .subscribeOn(Schedulers.io()));
        }
    }

    /**
     * Subscribes to either update chain and maps its CommonData result to the view. Callers must
     * already have set the subscribing thread.
     */
    private void update(Observable<CommonData> observable) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(CommonData jrData) {
                        Log.d("GroupInfo", "更新群聊天室：JrData == " + jrData.toString());
                        mView.hideLoading();

                        if (jrData.code == 0) {
                            // The update response carries no group data, so next receives null.
                            mView.next(null);
                        } else if ("该聊天室名已被占用".equals(jrData.msg)) {
                            mView.showRepeat();
                        } else {
                            mView.toastError(jrData.msg);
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
