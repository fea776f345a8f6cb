/*
 * Loads the detail of one post through the model and passes it to the detail view. The request
 * runs on the IO scheduler, and its result comes back on the Android main thread. It goes through
 * the view's bindLifecycle transformer. A code of 0 means success; any other code, or a thrown
 * error, ends in a toast.
 */
package com.yh.jiran.module.dynamic.presenter;

import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.dynamic.model.DynamicDetailModel;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DynamicDetailPresenter implements DynamicContract.DynamicDetailPresenter {
    private DynamicContract.DynamicDetailModel mModel;
    private DynamicContract.DynamicDetailView mView;

    public DynamicDetailPresenter(DynamicContract.DynamicDetailView view) {
        mView = view;
        mModel = new DynamicDetailModel();
    }

    @Override
    public void updateDynamicDetail(String dynamicId, boolean refreshUi) {
        // refreshUi does two jobs. It decides whether the loading indicator appears, and it is
        // passed on to refreshDynamicDetail. A call with false reloads the data with no spinner.
        mModel.getDynamicDetail(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<DynamicDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (refreshUi && !d.isDisposed()) mView.showLoading();
                    }

                    @Override
                    public void onNext(JrData<DynamicDetailBean> data) {
                        // hideLoading runs whether or not showLoading ran, so with refreshUi false
                        // it still runs.
                        mView.hideLoading();
                        if (data.code == 0) {
                            mView.refreshDynamicDetail(data.data, refreshUi);
                        } else {
                            mView.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Transport or parsing failures carry no server message, so an empty
                        // string is passed.
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
