/*
 * Saves edits to a group's name, image, introduction and notice, using StarGroupEditModelImpl for
 * both requests. When an image path is given, the image is uploaded first and the returned path is
 * sent with the update; with no path, the update goes out with an empty image path. Either way the
 * final result reaches the view on the main thread. There, code 0 calls next, the name-taken
 * message calls showRepeat, and anything else is toasted.
 */
package com.yh.jiran.module.im.jie.group.present;

import android.text.TextUtils;

import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.star_group.model.StarGroupEditModelImpl;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GroupEditPresenterImpl implements ImContract.GroupEditPresenter {

    private ImContract.GroupEditView mView;
    private ImContract.StarGroupEditModel mModel;

    public GroupEditPresenterImpl(ImContract.GroupEditView view) {
        mView = view;
        mModel = new StarGroupEditModelImpl();
    }

    @Override
    public void updateGroup(String name, String path, String introduction, String notice) {
        Observable<CommonData> commonDataObservable;
        // TextUtils.isEmpty treats both null and an empty string as no new image.
        if (!TextUtils.isEmpty(path)) {
            commonDataObservable = mModel.uploadImage(path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<JrData<String>>() {
                        // A failed upload is reported here because the filter below drops it. The
                        // chain then completes with no onNext, so this is the only place loading
                        // is hidden in that case.
                        @Override
                        public void accept(JrData<String> data) throws Exception {
                            if (data.code != 0) {
                                mView.hideLoading();
                                mView.toastError(data.msg);
                            }
                        }
                    })
                    .filter(data -> data.code == 0)
                    .observeOn(Schedulers.io())
                    .flatMap(
                            data -> mModel.updateGroup(name, data.path, introduction, notice, "1"));
        } else {
            // Without a new image the update runs directly on the IO scheduler with an empty path.
            commonDataObservable = mModel.updateGroup(name, "", introduction, notice, "1")
                    .subscribeOn(Schedulers.io());
        }
        commonDataObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(CommonData commonData) {
                        mView.hideLoading();
                        // Success calls next. Otherwise the reply message is compared with the
                        // server's exact room-name-taken text, and only that text triggers
                        // showRepeat.
                        if (commonData.code == 0) {
                            mView.next();
                        } else if ("该聊天室名已被占用".equals(commonData.msg)) {
                            mView.showRepeat();
                        } else {
                            mView.toastError(commonData.msg);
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
