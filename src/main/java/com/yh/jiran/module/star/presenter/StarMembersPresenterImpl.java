/*
 * Fetches the users of one star for a given member id through a StarModelImpl. The request runs
 * off the main thread, and its result is posted back to the view on the main thread. Code 0 passes
 * the data to refreshUi. Any other code, or an error, ends in toastError, and each path hides the
 * loading indicator shown on subscribe.
 */
package com.yh.jiran.module.star.presenter;

import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarModelImpl;
import com.yh.jiran.module.star.model.entity.StarUsersData;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StarMembersPresenterImpl implements StarContract.StarMembersPresenter{
    private StarContract.StarMembersView mView;
    private StarContract.StarModel mModel;
    public  StarMembersPresenterImpl(StarContract.StarMembersView mView) {
        this.mView = mView;
        mModel =new StarModelImpl();
    }
    @Override
    public void updateStarUsers(String starId, final String memberId) {
        // Subscription is composed with the view's bindLifecycle transformer, so the view decides
        // how long this request may deliver.
        mModel.getStarMembers(starId,memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<StarUsersData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) mView.showLoading();
                    }
                    @Override
                    public void onNext(JrData<StarUsersData> data) {
                        mView.hideLoading();
                        if (data.code == 0){
                            // memberId is passed back unchanged with the result, so the view
                            // receives the id that this response was fetched for.
                            mView.refreshUi(data.data,memberId);
                        }else {
                            mView.toastError(data.msg);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Errors have no server message, so an empty string is toasted.
                        mView.toastError("");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

}
