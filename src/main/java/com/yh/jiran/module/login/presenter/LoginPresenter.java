/*
 * Handles the phone login screen: it requests a login or bind verification code, verifies the code
 * to log in, and binds a phone. Each method reads its inputs from the view when it is called and
 * runs the model request on an io thread. Results are delivered on the main thread through the
 * view's lifecycle transformer. Every method follows the same pattern: show loading on subscribe,
 * hide it on any result, then call a success method on code 0 or toast the server msg. Stream
 * errors toast an empty string.
 */
package com.yh.jiran.module.login.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.yh.jiran.module.login.LoginContract;
import com.yh.jiran.module.login.model.LoginModel;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.login.model.entity.LoginData;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.LoginPresenter {

  private LoginContract.LoginView mView;
  private LoginContract.LoginModel mModel;

  public LoginPresenter(LoginContract.LoginView view) {
    mView = view;
    mModel = new LoginModel();
  }

  @SuppressLint("CheckResult")
  @Override
  public void getLoginCode() {
    // The phone number is read once when the request is built, so later edits in the view do not
    // affect this call.
    mModel.getLoginCode(mView.getPhone())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mView.bindLifecycle())
        .subscribe(new Observer<JrData>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Loading is shown only if the lifecycle binding has not already disposed the
            // subscription.
            if (!d.isDisposed()) {
              mView.showLoading();
            }
          }

          @Override
          public void onNext(JrData data) {
            mView.hideLoading();
            Log.d("LoginLog", "登录的返回数据：" + data.toString());
            if (data.code == 0) {
              mView.showSend();
            } else {
              mView.toastError(data.msg);
            }
          }

          @Override
          public void onError(Throwable e) {
            Log.d("LoginLog", "登录的返回数据：" + e.getMessage() + ", " + e.toString());
            mView.hideLoading();
            mView.toastError("");
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void getBindCode() {
    // Same flow as getLoginCode, but with a different model request and a CommonData result;
    // success also only calls showSend.
    mModel.getBindCode(mView.getPhone())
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
            if (data.code == 0) {
              mView.showSend();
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
  }

  @Override
  public void login() {
    // The phone, the code and the view's public key are sent together, and the reply comes back as
    // a raw string that is parsed below.
    mModel
        .verifyCode(mView.getPhone(), mView.getVeriCode(), mView.getPublicKey())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mView.bindLifecycle())
        .subscribe(new Observer<String>() {
          @Override
          public void onSubscribe(Disposable d) {
            if (!d.isDisposed()) {
              mView.showLoading();
            }
          }

          @Override
          public void onNext(String data) {
            // Parsing runs on the main thread because it happens after observeOn; a parse failure
            // is handled inside onNext, not through onError.
            LoginData loginData;
            try {
              loginData = new Gson().fromJson(data, LoginData.class);
            } catch (JsonParseException e) {
              mView.hideLoading();
              mView.toastError("");
              return;
            }
            mView.hideLoading();
            Log.d("LoginLog", "登录的返回数据：" + loginData.toString());
            // On code 0, loginData.data is read for the id log and the whole object is handed to
            // the view.
            if (loginData.code == 0) {
              Log.d("LoginLog", "用户UserId：" + loginData.data.id);
              mView.login(loginData);
            } else {
              mView.toastError(loginData.msg);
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
  public void bindPhone() {
    // Argument order here is code then phone, the reverse of verifyCode. The reply is already a
    // LoginData, and success reuses mView.login like login().
    mModel.bindPhone(mView.getVeriCode(), mView.getPhone())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mView.bindLifecycle())
        .subscribe(new Observer<LoginData>() {
          @Override
          public void onSubscribe(Disposable d) {
            if (!d.isDisposed()) {
              mView.showLoading();
            }
          }

          @Override
          public void onNext(LoginData data) {
            mView.hideLoading();
            if (data.code == 0) {
              mView.login(data);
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
  }
}
