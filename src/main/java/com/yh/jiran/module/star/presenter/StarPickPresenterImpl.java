/*
 * Lists the stars offered for picking, either all of them or those matching a search key, using
 * the same request path. Both public methods funnel into present. The model call runs on the io
 * scheduler and its result reaches the view on the main thread. A loading indicator brackets each
 * request, and code 0 decides between a list refresh and an error toast.
 */
package com.yh.jiran.module.star.presenter;

import android.text.TextUtils;

import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarModelImpl;
import com.yh.jiran.module.star.model.entity.StarSelectData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StarPickPresenterImpl implements StarContract.StarPickPresenter{
    private StarContract.StarPickView mView;
    private StarContract.StarModel mModel;
    public StarPickPresenterImpl(StarContract.StarPickView mView) {
        this.mView = mView;
        mModel = new StarModelImpl();
    }

    @Override
    public void updateAllStar() {
        // An empty key requests the full list, and marks the result as not being a search.
        present("");
    }

    @Override
    public void searchStar(String key) {
        present(key);
    }

    /**
     * key is final because the anonymous observer reads it later, to tell the view whether the
     * list came from a search.
     */
    private void present(final String key){
        mModel.getMyStars(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<StarSelectData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(StarSelectData data) {
                        mView.hideLoading();
                        if (data.code == 0) {
                            // The second argument flags a search result. updateAllStar passes "",
                            // giving false, while searchStar("abc") gives true. A null key also
                            // counts as empty.
                            mView.refreshStarLists(data.data.list, !TextUtils.isEmpty(key));
                        } else {
                            mView.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Failures without a server message toast an empty string.
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
