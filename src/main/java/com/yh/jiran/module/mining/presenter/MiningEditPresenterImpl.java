/*
 * Runs the edit screen's requests for a mining strategy view and hands each result back to that
 * view. Every request comes from the model, runs on the io scheduler, is observed on the Android
 * main thread and is bound to the view's lifecycle through bindLifecycle. Each observer follows
 * one pattern: showLoading on subscribe, hideLoading on the first response or on error, then a
 * success callback when code is 0 or toastError otherwise. getList picks one of two model calls by
 * its type argument, and both results reach the same refreshUi(Object), so each view must cast to
 * the shape it asked for.
 */
package com.yh.jiran.module.mining.presenter;

import android.util.Log;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.mining.IMiningStrategy;
import com.yh.jiran.module.mining.MiningContract;
import com.yh.jiran.module.mining.model.MiningModelImpl;
import com.yh.jiran.module.mining.model.entity.MiningEditInviteData;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MiningEditPresenterImpl implements MiningContract.MiningEditPresenter {
    /**
     * The strategy view that built this presenter, passing itself in; every result callback goes
     * back to it.
     */
    private IMiningStrategy mView;
    /**
     * The model is created here in the constructor rather than passed in, so each view gets its
     * own model instance.
     */
    private MiningContract.MiningModel mModel;

    public MiningEditPresenterImpl(IMiningStrategy view){
        this.mView=view;
        this.mModel=new MiningModelImpl();
    }
    @Override
    public void getDetail(String id) {

    }

    @Override
    public void deleteElement(String starId, String eleId, String eleType) {

        // The call passes an empty first argument and a fixed "2", along with starId, the element
        // id and the element type chosen by the calling view's delete handler.
        mModel.editMiningTask("", starId,"2", eleId, eleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown only while the subscription is still live, so a stream
                        // that is already disposed does not leave a spinner behind.
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(CommonData data) {
                        mView.hideLoading();
                        // Code 0 is the only success value; any other code shows the server's msg
                        // and leaves the list as it was.
                        if (data.code==0){
                            mView.deleteSuccess();
                        }else{
                            mView.toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden on both paths, because onComplete does nothing and
                        // cannot do it.
                        mView.hideLoading();
                        mView.toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void editMiningRole(String starId, String score, String roleType) {
        // The arguments go to the model unchanged; on success the view applies the score it stored
        // before sending, because the response carries none that is read here.
        mModel.editMiningRole(starId,score,roleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(CommonData data) {
                        mView.hideLoading();
                        // roleEditSuccess lets the view write the new score into its task bean and
                        // redraw the rule area.
                        if (data.code==0){
                            mView.roleEditSuccess();
                        }else{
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
    public void getList(String starId, String page, String type) {
        // For example, ArticleMiningEditView.update calls getList(starId, "1", "2"); since "2" is
        // not "1", it takes the else branch to the article list. GroupMiningEditView passes "1"
        // and gets the invite list. Page is the second argument.
        if ("1".equals(type)) {
            // The invite list arrives as a JrData wrapper, so refreshUi receives a single
            // MiningEditInviteData object, not a list.
            mModel.getMiningEditInviteList("", "100", "0", page, starId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindLifecycle())
                    .subscribe(new Observer<JrData<MiningEditInviteData>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (!d.isDisposed()) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(JrData<MiningEditInviteData> data) {
                            mView.hideLoading();
                            if (data.code == 0) {
                                Log.d("TempLog","getList--->"+data.data);
                                mView.refreshUi(data.data);
                            } else {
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
        }else{
            // Same fixed arguments as the invite call, but the result is a JrDatas wrapper; its
            // data field goes to the article view's refreshUi, which casts it to a List of
            // ArticleBean.
            mModel.getMiningEditArticleList("", "100", "0", page, starId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindLifecycle())
                    .subscribe(new Observer<JrDatas<ArticleData.ArticleBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (!d.isDisposed()) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(JrDatas<ArticleData.ArticleBean> datas) {
                            mView.hideLoading();
                            // On a nonzero code the previous rows stay on screen and only the
                            // message is shown.
                            if (datas.code == 0) {
                                mView.refreshUi(datas.data);
                            } else {
                                mView.toastError(datas.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures before any response end up here and show an empty toast
                            // message.
                            mView.hideLoading();
                            mView.toastError("");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }
}
