/*
 * Loads lists of posts for several screens into one shared list view: global search, the discover
 * tab, the dynamic tab, a user's own posts and collections, and a star's page. The loadMore flag
 * splits two cases. A first load shows the full-screen loading and reports failure with a toast
 * and the empty state. A load-more reports back through loadingMoreComplete or loadingMoreError.
 * Search, the dynamic tab and both user lists share updateDynamics. Discover and the star page
 * have their own subscribers because their response types differ. On the first page of discover
 * and of the dynamic tab, the global pinned post goes in at index 0.
 */
package com.yh.jiran.module.dynamic.presenter;

import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.dynamic.model.DynamicsModel;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.home.model.entity.DiscoverDynamicsData;
import com.yh.jiran.module.star.model.entity.StarDynamicData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DynamicsPresenter implements DynamicContract.Presenter {
    private DynamicContract.Model mModel;
    private DynamicContract.View mView;

    public DynamicsPresenter(DynamicContract.View view) {
        mView = view;
        mModel = new DynamicsModel();
    }

    @Override
    public void globalDynamicSearch(boolean loadMore, String keyword, int pageNo, int pageSize) {
        // Search is paged by pageNo and pageSize, and the shared updateDynamics handles its
        // result.
        updateDynamics(loadMore, mModel.getGlobalDynamics(keyword, pageNo, pageSize));
    }

    @Override
    public void updateInDiscoverTab(boolean loadMore, String lastId, String pageSize) {
        // zipWith waits for one emission from each request. If either request fails, the whole
        // stream fails, so an error from the pinned-post query also fails the list. The pinned
        // post is requested even on loadMore, but its result is then ignored.
        mModel.getInDiscoverTab(lastId, pageSize)
                .zipWith(mModel.getTopDynamic(), (dynamicsData, data) -> {
                    DynamicBean topDynamic = data.data;
                    // The pinned post goes only at the top of the first page, so it is not
                    // repeated further down. It is flagged topGlobal so the view can tell it
                    // apart. For example, a first page of 10 becomes 11 items with the pinned post
                    // at index 0. The list must accept add.
                    if (topDynamic != null && !loadMore) {
                        topDynamic.topGlobal = true;
                        dynamicsData.data.list.add(0, topDynamic);
                    }
                    return dynamicsData;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<DiscoverDynamicsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The full-screen spinner appears only for a first load; a load-more
                        // relies on the list's own footer state.
                        if (!loadMore && !d.isDisposed()) mView.showLoading();
                    }

                    @Override
                    public void onNext(DiscoverDynamicsData data) {
                        mView.hideLoading();
                        if (data.code == 0) {
                            // loadingMoreComplete runs before refreshUi, and both receive the same
                            // loadMore flag, so the view appends instead of replacing.
                            if (loadMore) mView.loadingMoreComplete();
                            mView.refreshUi(loadMore, data.data.list);
                        } else {
                            // Unlike updateDynamics, a failure code here never logs out and never
                            // shows the empty state.
                            if (loadMore) mView.loadingMoreError();
                            else mView.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load-more never showed the spinner, so this branch skips hideLoading.
                        if (loadMore) mView.loadingMoreError();
                        else {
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
    public void updateInDynamicTab(boolean loadMore, String userId, int pageNo, int pageSize) {
        Observable<JrDatas<DynamicBean>> observable;
        // Later pages skip the pinned-post query entirely; only the first page is zipped with it.
        if (loadMore) {
            observable = mModel.getInDynamicTab(userId, pageNo, pageSize);
        } else {
            //先查置顶，后查列表
            observable = Observable.zip(mModel.getTopDynamic(), mModel.getInDynamicTab(userId, pageNo, pageSize),
                    (data, dynamicDatas) -> {
                        // A null data means no post is pinned, and the list passes through
                        // unchanged. Otherwise the pinned post goes first in the list, so page one
                        // grows by one item.
                        DynamicBean topDynamic = data.data;
                        if (topDynamic != null) {
                            topDynamic.topGlobal = true;
                            dynamicDatas.data.add(0, topDynamic);
                        }
                        return dynamicDatas;
                    });
        }
        updateDynamics(loadMore, observable);
    }

    @Override
    public void updateInUserNormal(boolean loadMore, String userId, int pageNo, int pageSize) {
        updateDynamics(loadMore, mModel.getInUserNormal(userId, pageNo, pageSize));
    }

    @Override
    public void updateInUserCollect(boolean loadMore, String userId, int pageNo, int pageSize) {
        updateDynamics(loadMore, mModel.getInUserCollect(userId, pageNo, pageSize));
    }

    @Override
    public void updateInStarHome(boolean loadMore, String starId, String firstDynamicId, String userId, int pageNo, int pageSize) {
        // firstDynamicId goes to the model together with the page numbers. This chain has no
        // wrapper code to check for logout.
        mModel.getInStarHome(starId, firstDynamicId, userId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<StarDynamicData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!loadMore && !d.isDisposed()) mView.showLoading();
                    }

                    @Override
                    public void onNext(JrData<StarDynamicData> data) {
                        mView.hideLoading();
                        // On the first page, a null or empty dynamicList shows the empty state;
                        // otherwise the empty state is hidden. In both cases refreshUi then
                        // receives the list as it is, even when it is null. For example, a first
                        // page with 0 items calls showNone and then refreshUi(false, emptyList).
                        if (data.code == 0) {
                            if (loadMore) mView.loadingMoreComplete();
                            else if (data.data.dynamicList == null || data.data.dynamicList.size() == 0) {
                                mView.showNone();
                            } else {
                                mView.hideNone();
                            }
                            mView.refreshUi(loadMore, data.data.dynamicList);
                        } else {
                            if (loadMore) {
                                mView.loadingMoreError();
                            } else {
                                // When the message equals this literal, no toast appears, but the
                                // empty state still does.
                                if (!"接口已失效".equals(data.msg)) {
                                    mView.toastError(data.msg);
                                }
                                mView.showNone();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadMore) mView.loadingMoreError();
                        else {
                            mView.hideLoading();
                            mView.toastError("");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * This subscriber handles every screen whose response is a JrDatas<DynamicBean>. A code of 0
     * passes the list to refreshUi. Code 501 with the matching message logs the user out. Any
     * other code counts as a failure and is handled as a load-more failure or as a first-load
     * failure.
     */
    private void updateDynamics(boolean loadMore, Observable<JrDatas<DynamicBean>> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<DynamicBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!loadMore && !d.isDisposed()) mView.showLoading();
                    }

                    @Override
                    public void onNext(JrDatas<DynamicBean> data) {
                        // hideLoading runs even on a load-more, when nothing was shown; the view
                        // has to accept that.
                        mView.hideLoading();
                        if (data.code == 0) {
                            if (loadMore) mView.loadingMoreComplete();
                            mView.refreshUi(loadMore, data.data);
                        } else if (data.code == 501 && "token校验不通过".equals(data.msg)) {
                            //token校验不通过，退出登录
                            mView.logout();
                        } else {
                            if (loadMore) {
                                mView.loadingMoreError();
                            } else {
                                // The server message is shown unless it matches this literal.
                                // Either way, a failed first load ends in the empty state.
                                if (!"接口已失效".equals(data.msg)) {
                                    mView.toastError(data.msg);
                                }
                                mView.showNone();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error follows the same split, but it never shows the
                        // empty state.
                        if (loadMore) mView.loadingMoreError();
                        else {
                            mView.hideLoading();
                            mView.toastError("");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
