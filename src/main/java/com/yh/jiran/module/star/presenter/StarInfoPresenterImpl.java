/*
 * Backs a star's info screen with three independent loads: the star itself, its members and its
 * notices. Each one runs on the io scheduler, returns on the main thread through the view's
 * lifecycle transformer, shows loading on subscribe and hides it on the result or the error. Code
 * 0 passes the payload to the matching refresh method on the view; other codes and failures end in
 * toastError.
 */
package com.yh.jiran.module.star.presenter;

import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.model.entity.StarUsersData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StarInfoPresenterImpl implements StarContract.StarInfoPresenter{

    private StarContract.StarInfoView mView;
    /**
     * Star model created once in the constructor and shared by all three loads.
     */
    private StarContract.StarModel mModel;

    public StarInfoPresenterImpl(StarContract.StarInfoView view){
        mView = view;
        mModel = new StarModelImpl();
    }

    /**
     * Passes the whole StarBean to refreshUi on code 0, or the server message to toastError
     * otherwise.
     */
    @Override
    public void updateStarInfo(String starId) {
        mModel.getStarInfo(starId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<StarBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<StarBean> data) {
                        mView.hideLoading();
                        if(data.code == 0){
                            mView.refreshUi(data.data);
                        }else {
                            mView.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors skip refreshUi, so nothing on the view is replaced; only the
                        // loading state and a toast change.
                        mView.hideLoading();
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateStarMembers(String starId) {
        // Only starId changes between calls; the second argument to getStarMembers is fixed.
        mModel.getStarMembers(starId,"").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<StarUsersData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<StarUsersData> data) {
                        mView.hideLoading();
                        if(data.code == 0){
                            // Members come nested in StarUsersData, so only memberList reaches the
                            // view.
                            mView.refreshMembers(data.data.memberList);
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

    @Override
    public void updateStarNotice(String starId) {
        // Notices are loaded as a list of DynamicBean items and passed as a whole to
        // refreshNotice.
        mModel.getStarNotice(starId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<DynamicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!d.isDisposed()){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<DynamicBean> datas) {
                        mView.hideLoading();
                        if(datas.code == 0){
                            mView.refreshNotice(datas.data);
                        }else {
                            // Unlike the star and member loads, a non-zero code here toasts an
                            // empty message instead of data.msg, the same as a network failure, so
                            // the user sees no difference between the two.
                            mView.toastError("");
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
