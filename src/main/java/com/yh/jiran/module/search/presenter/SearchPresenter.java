/*
 * Runs each model request on the IO scheduler and delivers it on the Android main thread. Each
 * stream passes through the view's bindLifecycle transformer, and its outcome is mapped to view
 * calls. A response code of 0 counts as success. Any other code, or a thrown error, goes either to
 * the load-more footer calls or to the full-screen loading, error and empty states. Dynamics and
 * users take loadMore from the caller; stars derive it from dataType. The presenter keeps no
 * paging state, so callers supply every offset.
 */
package com.yh.jiran.module.search.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.search.SearchContract;
import com.yh.jiran.module.search.model.SearchModel;
import com.yh.jiran.module.search.model.entity.SearchStarData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter implements SearchContract.Presenter {

    /**
     * The view receives every callback.
     */
    private SearchContract.View mView;
    /**
     * Always a SearchModel created in the constructor; it cannot be swapped from outside.
     */
    private SearchContract.Model mModel;

    public SearchPresenter(SearchContract.View view) {
        mView = view;
        mModel = new SearchModel();
    }

    @Override
    public void updateGlobalDynamics(boolean loadMore, String keyWord, int pageSize, int curIndex) {
        mModel.getGlobalDynamics(keyWord, pageSize, curIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<DynamicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The full-screen loader is shown only for a first page; paging relies on
                        // the footer instead.
                        if (!loadMore && !d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<DynamicBean> dynamicBeanJrDatas) {
                        mView.hideLoading();
                        // Code 0 means success; the message is used only on failure.
                        if (dynamicBeanJrDatas.code == 0) {
                            // On a paged load, loadMoreComplete runs before the list is handed
                            // over.
                            if (loadMore) {
                                mView.loadMoreComplete();
                            }else {
                                Log.d("DynamicLog", "code == 0");
                                // An empty or null first page shows the empty layout, but
                                // refreshDynamics below still receives that same list, so the view
                                // must cope with null.
                                if (dynamicBeanJrDatas.data == null || dynamicBeanJrDatas.data.size() == 0) {
                                    mView.showNull();
                                }
                            }
                            mView.refreshDynamics(loadMore, dynamicBeanJrDatas.data);
                        } else {
                            if (loadMore) {
                                mView.loadMoreError(dynamicBeanJrDatas.msg);
                            }else {
                                // A failed first page shows the error and then the empty layout.
                                mView.showError(dynamicBeanJrDatas.msg);
                                mView.showNull();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a paged failure hideLoading is not called, because onSubscribe never
                        // showed the loader for loadMore.
                        if (loadMore) {
                            mView.loadMoreError(e.getMessage());
                        }else {
                            mView.hideLoading();
                            // Network failures on a first page toast with an empty message; the
                            // exception text is used only for paged loads.
                            mView.toastError("");
                            mView.showNull();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateGlobalStars(String dataType, String keyWord, int limit, int offset) {
        // TextUtils.equals accepts null, so for example "1" gives true, while "0", "" or null all
        // give false and count as a first page.
        boolean loadMore = TextUtils.equals("1", dataType);
        mModel.getGlobalStars(dataType, keyWord, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<SearchStarData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!loadMore && !d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(SearchStarData searchStarData) {
                        mView.hideLoading();
                        if (searchStarData.code == 0) {
                            // Unlike dynamics, the data goes to the view before loadMoreComplete,
                            // and a success with empty data does not trigger showNull.
                            mView.refreshStars(dataType, searchStarData.data);
                            if (loadMore) {
                                mView.loadMoreComplete();
                            }
                        }else{
                            if (loadMore) {
                                mView.loadMoreError(searchStarData.msg);
                            }else {
                                // A failed first page only toasts; it does not switch to the empty
                                // layout.
                                mView.toastError(searchStarData.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadMore) {
                            // Paged network errors pass an empty message here, unlike dynamics,
                            // which pass the exception text.
                            mView.loadMoreError("");
                        }else {
                            mView.hideLoading();
                            mView.toastError("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateGlobalUsers(boolean loadMore, String keyWord, int pageSize, int curIndex) {
        mModel.getGlobalUsers(keyWord, pageSize, curIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Users ignore loadMore here: the full-screen loader shows for paged loads
                        // too.
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<UserBean> userBeanJrDatas) {
                        mView.hideLoading();
                        if (userBeanJrDatas.code == 0) {
                            // Users never call loadMoreComplete or loadMoreError; the view alone
                            // must end any footer state.
                            mView.refreshUsers(loadMore, userBeanJrDatas.data);
                        }else{
                            mView.showError(userBeanJrDatas.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Failures report through showError whatever the loadMore value, with an
                        // empty message for network errors.
                        mView.showError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
