/*
 * Loads a star's info for its home screen and passes the result to the view. It logs the user out
 * when the server returns code 501 with one specific token message, and shows a toast for every
 * other failure.
 */
package com.yh.jiran.module.star.presenter;

import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StarHomePresenterImpl implements StarContract.StarHomePresenter{
    private StarContract.StarHomeView mView;
    private StarContract.StarModel mModel;


    public StarHomePresenterImpl(StarContract.StarHomeView view){
        mView = view;
        mModel = new StarModelImpl();
    }


    /**
     * isNeedFragmentUpdate is not read here; it is only handed back to refreshUi together with the
     * loaded star.
     */
    @Override
    public void updateStarHome(boolean isNeedFragmentUpdate,String starId) {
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
                            mView.refreshUi(isNeedFragmentUpdate,data.data);
                        }else {
                            // Logout needs both code 501 and that exact message; a 501 with any
                            // other text, or any other non-zero code, only toasts the server
                            // message.
                            if(data.code == 501 && "token校验不通过".equals(data.msg)){
                                mView.logout();
                            }else {
                                mView.toastError(data.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures never trigger logout; they hide loading and
                        // show an empty toast.
                        mView.hideLoading();
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
