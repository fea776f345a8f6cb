/*
 * Fetches one page of discover-tab dynamics from DynamicsModel on an io thread and hands the
 * result to the view on the main thread. The isLoadMore flag splits every outcome. A first load or
 * refresh shows the loading spinner and reports failure with a toast. A load-more skips the
 * spinner and reports success or failure through the list footer calls loadMoreComplete and
 * loadMoreFail.
 */
package com.yh.jiran.module.home.presenter;

import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.dynamic.model.DynamicsModel;
import com.yh.jiran.module.home.HomeDiscoverContract;
import com.yh.jiran.module.home.model.entity.DiscoverDynamicsData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the discover tab's dynamics page by page. A load-more shows no spinner and reports its end
 * or failure to the list footer.
 */
public class HomeDiscoverPresenter implements HomeDiscoverContract.Presenter {

    private HomeDiscoverContract.View mView;
    private DynamicContract.Model mModel;

    public HomeDiscoverPresenter(HomeDiscoverContract.View view) {
        mView = view;
        mModel = new DynamicsModel();
    }

    @Override
    public void updateDynamic(boolean isLoadMore, String limit, String page) {
        // limit and page are passed through unchanged, and the stream goes through the view's
        // bindLifecycle transformer before the observer subscribes.
        mModel.getInDiscoverTab(limit, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<DiscoverDynamicsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a first load shows the spinner, so a load-more never covers the
                        // list already on screen.
                        if (!isLoadMore && !d.isDisposed()) mView.showLoading();
                    }

                    @Override
                    public void onNext(DiscoverDynamicsData data) {
                        mView.hideLoading();
                        // code 0 means success. For example, a load-more with code 0 calls
                        // loadMoreComplete and then refreshDynamics(true, list), passing
                        // isLoadMore on to the view.
                        if (data.code == 0) {
                            if (isLoadMore) mView.loadMoreComplete();
                            mView.refreshDynamics(isLoadMore, data.data.list);
                        } else if (isLoadMore) {
                            mView.loadMoreFail();
                        } else {
                            mView.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // A transport error is handled like a non-zero code: a load-more ends in
                        // loadMoreFail, a first load in toastError.
                        if (isLoadMore) mView.loadMoreFail();
                        else mView.toastError("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
