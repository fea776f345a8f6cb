/*
 * Loads a star's member list page by page, and its list of roles, through a StarRoleModelImpl.
 * Each request runs on the io scheduler, delivers on the Android main thread, and is composed with
 * the view's bindLifecycle transformer. Both flows share one pattern with the view: show the
 * loading indicator on subscribe, hide it on a response or error, and treat code 0 as success. Any
 * other code, or a thrown error, becomes a view callback instead of data.
 */
package com.yh.jiran.module.star.presenter;

import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.model.entity.StarMemberData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StarMemberPresenterImpl implements StarContract.StarMemberPresenter{

    private StarContract.StarMemberView mView;
    private StarContract.StarRoleModel mModel;

    public StarMemberPresenterImpl(StarContract.StarMemberView view) {
        this.mView = view;
        mModel = new StarRoleModelImpl();
    }

    @Override
    public void updateStarMember(boolean isLoadMore, int page, int pageSize,
                                 String starId, final String roleId) {
        // Page and size go to the model as decimal strings, so page 2 with size 20 becomes "2" and
        // "20". The fourth argument is always an empty string here.
        mModel.getMemberList(String.valueOf(page),String.valueOf(pageSize), starId,"",roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrData<StarMemberData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a first load shows the indicator. Paging requests skip it, yet
                        // onNext and onError still call hideLoading for them.
                        if (!d.isDisposed()&&!isLoadMore){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<StarMemberData> data) {
                        mView.hideLoading();
                        if (data.code == 0){
                            // isLoadMore and roleId are handed back with the data, so the view
                            // gets the request's context along with the result.
                            mView.refreshUi(isLoadMore,roleId,data.data);
                        }else {
                            // A failed page reports loadMoreFail without a message. A failed first
                            // load toasts the server's msg instead.
                            if(isLoadMore) mView.loadMoreFail();
                            else           mView.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Transport or parsing errors carry no server message, so a first load
                        // toasts an empty string.
                        if(isLoadMore) mView.loadMoreFail();
                        else           mView.toastError("");
                    }

                    @Override
                    public void onComplete() { }
                });
    }


    @Override
    public void updateStarRoles(String starId) {
        // Unlike the member list, the roles request always shows the loading indicator, since it
        // has no paging case.
        mModel.getStarRoles(starId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<JrDatas<LabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()){
                            mView.showLoading();
                        }
                    }
                    @Override
                    public void onNext(JrDatas<LabelBean> roleData) {
                        mView.hideLoading();
                        if (roleData.code == 0){
                            mView.getStarRoles(roleData.data);
                        }else {
                            mView.toastError(roleData.msg);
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
