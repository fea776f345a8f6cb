/*
 * Backs the recommendation step after login. It loads a page of recommended stars for the view and
 * submits the stars the user picked as one comma-separated request. Both methods show loading on
 * subscribe and hide it on any result. They act on code 0, toast the server msg otherwise, and
 * toast an empty string on stream errors.
 */
package com.yh.jiran.module.login.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.yh.jiran.module.login.LoginContract;
import com.yh.jiran.module.login.model.RecModel;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.login.model.entity.RecStarData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecPresenter implements LoginContract.RecPresenter {

  private LoginContract.RecView mView;
  private LoginContract.RecModel mModel;

  public RecPresenter(LoginContract.RecView view) {
    mView = view;
    mModel = new RecModel();
  }

  @Override
  public void present(int pageNum, int pageSize) {
    mModel.getRecStar(pageNum, pageSize)
        .subscribeOn(Schedulers.io())
        .map(s -> new Gson().fromJson(s, RecStarData.class))
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mView.bindLifecycle())
        .subscribe(new Observer<RecStarData>() {
          @Override
          public void onSubscribe(Disposable d) {
            if (!d.isDisposed()) {
              mView.showLoading();
            }
          }

          @Override
          public void onNext(RecStarData recStarData) {
            Log.d("LoginLog", recStarData.toString());
            mView.hideLoading();
            if (recStarData.code == 0) {
              // Only the data list is passed on, and each call replaces what the view shows with
              // this page.
              mView.refreshRecs(recStarData.data);
            } else {
              mView.toastError(recStarData.msg);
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
  public void concernStars() {
    List<String> starNames = mView.getConcernedStars();
    StringBuilder builder = new StringBuilder();
    // Appends a comma after every name, e.g. [A, B] builds "A,B,", and the trailing comma is
    // trimmed below to give "A,B".
    for (String star: starNames) {
      builder.append(star);
      builder.append(",");
    }
    // With no selected stars the builder stays empty and an empty string is sent.
    String eStars = "";
    if (!TextUtils.isEmpty(builder)) {
      eStars = builder.substring(0, builder.length() - 1);
    }
    mModel.concernStars(eStars)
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
          public void onNext(CommonData commonData) {
            Log.d("LoginLog", "批量关注群：" + commonData.toString());
            mView.hideLoading();
            if (commonData.code == 0) {
              mView.jump();
            } else {
              mView.toastError(commonData.msg);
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
