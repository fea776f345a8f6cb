/*
 * Runs the profile setup step. It checks a chosen user name with the model, and can first compress
 * and upload an avatar. On success it writes the name and avatar path into the current local
 * account row and tells the view to move on. checkInfo builds an Observable and hands it to
 * doUpdate, which owns the subscription, the loading state and the handling of the result. The
 * uploaded path reaches updateDb through the mImgUrl field.
 */
package com.yh.jiran.module.login.presenter;

import android.text.TextUtils;

import com.yh.jiran.greendao.AccountDao;
import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.module.login.LoginContract;
import com.yh.jiran.module.login.model.InfoModel;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.utils.Consts;
import com.yh.ui.img.ImageCompressor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InfoPresenter implements LoginContract.InfoPresenter{

  /**
   * Compared with the server's msg text; a duplicate name is recognised only by this exact
   * message, not by a code.
   */
  public static final String USER_NAME_REPEAT = "用户名重复";
  private LoginContract.InfoView mView;
  private LoginContract.InfoModel mModel;
  /**
   * Avatar path from the last successful upload. It starts empty and is never reset, so a check
   * without an image stores whatever it last held.
   */
  private String mImgUrl;

  public InfoPresenter(LoginContract.InfoView view) {
    mImgUrl = "";
    mView = view;
    mModel = new InfoModel();
  }

  @Override
  public void checkRepeat(String name) {
    // Check-only call with empty image arguments; only a duplicate-name message reaches the view,
    // and other replies and errors are ignored.
    mModel.checkInfo(name, "", "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mView.bindLifecycle())
        .subscribe(new Observer<CommonData>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(CommonData commonData) {
            if (USER_NAME_REPEAT.equals(commonData.msg)) {
              mView.showRepeat();
            }
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void checkInfo(String name, String imagePath) {
    // With an image, the chain is built only after compression finishes, so the subscription
    // happens inside the compressor callback rather than during this call.
    if (!TextUtils.isEmpty(imagePath)) {
      List<String> photos = new ArrayList<>();
      photos.add(imagePath);
      new ImageCompressor<String>().compress(photos, 512, new ImageCompressor.CompressCallback() {
        @Override
        public void onPrepared() {
          mView.showLoading();
        }

        @Override
        public void onSuccess(List files) {
          Observable<CommonData> commonDataObservable = mModel.uploadImage(new File((String) files.get(0)))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .filter(img -> {
                // Runs on the main thread so it can touch the view. Returning false drops the
                // item, so the chain completes without onNext and doUpdate never jumps.
                if (img.code != 0) {
                  mView.hideLoading();
                  mView.showError(img.msg);
                  return false;
                }
                return true;
              })
              .observeOn(Schedulers.io())
              .flatMap(uploadImgData -> {
                // Set on an io thread; updateDb reads it later on the main thread, after onNext.
                mImgUrl = uploadImgData.path;
                return mModel.checkInfo(name, uploadImgData.path, "");
              });
           doUpdate(commonDataObservable, name);
        }
      });
    } else {
      Observable<CommonData> commonDataObservable = mModel.checkInfo(name, "")
          .subscribeOn(Schedulers.io());
      doUpdate(commonDataObservable, name);
    }
  }

  /**
   * Shows loading on subscribe. On code 0 it saves the account locally before jump; otherwise it
   * shows the repeat or error view. Any stream error becomes a generic toast.
   */
  private void doUpdate(Observable<CommonData> commonDataObservable, String uName) {
    commonDataObservable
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
          public void onNext(CommonData info) {
            mView.hideLoading();
            if (info.code == 0) {
              updateDb(uName);
              mView.jump();
            } else {
              if (USER_NAME_REPEAT.equals(info.msg)) {
                mView.showRepeat();
              } else {
                mView.showError(info.msg);
              }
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

  /**
   * Finds the account whose Id equals Consts.CURRENT_ACCOUNT_ID; if no row matches, nothing is
   * written.
   */
  private void updateDb(String uName) {
    AccountDao accountDao = DbManager.getInstance().getAccountDao();
    Account account = accountDao.queryBuilder()
        .where(AccountDao.Properties.Id.eq(Consts.CURRENT_ACCOUNT_ID))
        .build()
        .unique();
    if (account != null) {
      account.setUserName(uName);
      account.setUserImg(mImgUrl);
      accountDao.update(account);
    }
  }

}
