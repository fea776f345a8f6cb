/*
 * Loads the user's stars for the home "mine" screen and hands them to the view. The model's
 * request runs on an IO thread, is delivered on the main thread and is wrapped by the view's
 * lifecycle transformer. Loading shows on subscribe and hides on each result or error.
 */
package com.yh.jiran.module.home.presenter;

import com.yh.jiran.module.home.HomeMineContract;
import com.yh.jiran.module.home.model.HomeMineModel;
import com.yh.jiran.module.star.model.entity.StarSelectData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeMinePresenter implements HomeMineContract.Presenter {

    private HomeMineContract.Model mModel;
    private HomeMineContract.View mView;

    public HomeMinePresenter(HomeMineContract.View mView) {
        this.mView = mView;
        // The model is created here rather than passed in; only the view comes from outside.
        this.mModel = new HomeMineModel();
    }

    @Override
    public void updateStars() {
        mModel.getMyStars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<StarSelectData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed())
                            mView.showLoading();

                    }

                    @Override
                    public void onNext(StarSelectData starSelectData) {
                        mView.hideLoading();
                        if (starSelectData.code == 0) {
                            mView.refreshUi(starSelectData.data.list);
                        } else if(starSelectData.code == 501){
                            // A 501 leads to logout only when msg is exactly this token-check
                            // text; any other 501 message is toasted like other non-zero codes.
                            if("token校验不通过".equals(starSelectData.msg)){
                                mView.logout();
                            } else {
                                mView.toastError(starSelectData.msg);
                            }
                        } else {
                            mView.toastError(starSelectData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Request or parse failures end here, and the view gets an empty message
                        // instead of the error's text.
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
