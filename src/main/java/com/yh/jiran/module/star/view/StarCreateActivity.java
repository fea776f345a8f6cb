/*
 * Collects a new star's cover image, name, visibility and description, checks them, and creates
 * the star on the server. The name and description fields each feed an Observable of text changes
 * that updates an over-limit counter. Once submit has been tapped, that Observable also re-runs
 * the field's check on every change. When all four checks pass, submit compresses the chosen
 * image, uploads it, and sends the returned path in the create request. The image comes from a
 * Matisse picker, opened once the storage permission is held, and on success a JoinStarEvent is
 * posted, the success screen opens and this screen finishes.
 */
package com.yh.jiran.module.star.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SoftKeyUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.text.EmojiFilterTextWatcher;
import com.yh.jiran.eventbus.JoinStarEvent;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.star.model.entity.StarCreateBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.jiran.utils.image.JrGlideEngine;
import com.yh.ui.img.ImageCompressor;
import com.yh.ui.utils.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 创建星群
 */
@Route(path = "/star/StarCreateActivity")
public class StarCreateActivity extends MvpActivity implements EasyPermissions.PermissionCallbacks {
  /**
   * Counter limit for the name. checkName allows a trueLength of up to twice this value, which is
   * 30.
   */
  public static int STAR_NAME_COUNT = 15;
  /**
   * Limit for the description, used both by the counter and by checkDesc.
   */
  public static int STAR_DESC_COUNT = 80;
  @BindView(R.id.iv_image)
  AppCompatImageView ivImage;
  @BindView(R.id.iv_camera)
  AppCompatImageView ivCamera;
  @BindView(R.id.edt_name)
  AppCompatEditText edtName;
  @BindView(R.id.tv_name_notice)
  AppCompatTextView tvNameNotice;
  @BindView(R.id.tv_name_count)
  AppCompatTextView tvNameCount;
  @BindView(R.id.rg_privacy)
  RadioGroup rgPrivacy;
  @BindView(R.id.tv_private_desc)
  AppCompatTextView tvPrivateDesc;
  @BindView(R.id.rb_private)
  RadioButton rbPrivate;
  @BindView(R.id.tv_public_desc)
  AppCompatTextView tvPublicDesc;
  @BindView(R.id.rb_public)
  RadioButton rbPublic;

  @BindView(R.id.tv_privacy_notice)
  AppCompatTextView tvPrivacyNotice;
  @BindView(R.id.edt_desc)
  AppCompatEditText edtDesc;
  @BindView(R.id.tv_desc_notice)
  AppCompatTextView tvDescNotice;
  @BindView(R.id.tv_desc_count)
  AppCompatTextView tvDescCount;

  /**
   * The storage permission that must be held before the picker opens.
   */
  private String mPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  /**
   * Matched in onActivityResult to pick out the picker's result.
   */
  public final int REQUEST_CODE_STAR_PIC = 341;

  /**
   * Set only from the picker result; submit does nothing while it is empty.
   */
  private String mImgPath;// 图片路径
  /**
   * False until the first submit tap. After that, every text change re-validates its field.
   */
  private boolean mMonitor;// 监控
  /**
   * Sent as starVisibility "2" when true and "1" when false.
   */
  private boolean mPrivate;// false 为选择公开

  @Override
  protected void initView() {
    super.initView();
    ARouter.getInstance().inject(this);
    TextUtil.setHint(this, edtName, getString(R.string.topic_star_name_hint), 16,
        R.color.colorGrey3);

    // Both fields are wired the same way: type 1 is the name and type 2 is the description.
    checkInput(1);
    checkInput(2);

    // Keeps mPrivate in step with the radio group and hides the privacy notice once a choice is
    // made.
    rgPrivacy.setOnCheckedChangeListener((group, checkedId) -> {
      mPrivate = checkedId == R.id.rb_private;
      tvPrivacyNotice.setVisibility(View.INVISIBLE);
    });
    edtDesc.addTextChangedListener(new EmojiFilterTextWatcher(edtDesc));
  }

  @SuppressLint("CheckResult")
  private void checkInput(int type) {// 1 star name | 2 star description
    AppCompatEditText edit = type == 1 ? edtName : edtDesc;
    final AppCompatTextView textView =
        type == 1 ? tvNameCount : tvDescCount;
    final int maxLength = type == 1 ? STAR_NAME_COUNT : STAR_DESC_COUNT;
    // Wraps a text watcher in an Observable that emits the whole text on each change. The
    // cancellable removes the watcher if the subscription is disposed.
    Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
        final TextWatcher watcher = new EmojiFilterTextWatcher(edit) {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            emitter.onNext(s.toString());
          }
        };
        edit.addTextChangedListener(watcher);
        emitter.setCancellable(new Cancellable() {
          @Override
          public void cancel() throws Exception {
            edit.removeTextChangedListener(watcher);
          }
        });
      }
    }).subscribe(content -> {// 更新边框字数
      // The counter shows only an overflow. An 18-character name against a limit of 15 shows "-3",
      // while 15 characters or fewer leave it blank.
      int overLength = maxLength - content.length();
      textView.setText(overLength < 0 ? String.valueOf(overLength) : "");
      // Live checks start only after the first submit, so no notices appear while the user is
      // still filling the form.
      if (mMonitor) {
        if (type == 1) {
          checkName(content);
        } else {
          checkDesc(content);
        }
      }
    });
  }

  @OnClick({R.id.iv_back, R.id.iv_camera, R.id.iv_image, R.id.tv_public_desc, R.id.rb_public, R.id
      .tv_private_desc, R.id.rb_private, R.id.btn_submit})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      // Tapping either a button or its description selects that option and unchecks the other one
      // by hand.
      case R.id.rb_public:
      case R.id.tv_public_desc:
        rbPrivate.setChecked(false);
        rbPublic.setChecked(true);
        mPrivate = false;
        tvPrivacyNotice.setVisibility(View.INVISIBLE);
        break;
      case R.id.rb_private:
      case R.id.tv_private_desc:
        rbPrivate.setChecked(true);
        rbPublic.setChecked(false);
        mPrivate = true;
        tvPrivacyNotice.setVisibility(View.INVISIBLE);
        break;
      case R.id.btn_submit:
        mMonitor = true;
        // Uses & rather than && so that all four checks run and each notice updates, even after an
        // earlier check fails.
        if (checkImage() & checkName(edtName.getText().toString()) & checkPrivacy()
            & checkDesc(edtDesc.getText().toString())) {
          submit();
        }
        break;
      case R.id.iv_camera:
      case R.id.iv_image:
        // Opens the picker directly when storage access is held. Otherwise it asks with request
        // code 102, and the picker opens from onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, mPermission)) {
          matisse();
        } else {
          EasyPermissions.requestPermissions(this, "需要权限打开相册", 102, mPermission);
        }
        break;
      case R.id.iv_back:
        SoftKeyUtil.hideSoftKeyboard(this, edtName);
        SoftKeyUtil.hideSoftKeyboard(this, edtDesc);
        finish();
        break;
    }
  }

  private void submit() {
    // checkImage has already required a path, so nothing is sent without an image.
    if (!TextUtils.isEmpty(mImgPath)) {
      final List<String> temp = new ArrayList<>();
      temp.add(mImgPath);
      // Compresses the single image, passing 512 as the compress setting, and shows loading from
      // onPrepared.
      new ImageCompressor<>().compress(temp, 512, new ImageCompressor.CompressCallback() {
        @Override
        public void onPrepared() {
          showLoading();
        }

        @Override
        public void onSuccess(List paths) {
          // Uploads the first compressed path as the multipart part "file".
          NetWorks.getImageApi().uploadImage(imgPart(new File((String)paths.get(0))))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doOnNext((imgData) -> {
                // A failed upload stops the spinner and shows its message here. The filter below
                // then drops it, so no create request is sent.
                if (imgData.code != 0) {
                  hideLoading();
                  toastError(imgData.msg);
                }
              })
              .filter(imgData -> imgData.code == 0)
              .observeOn(Schedulers.io())
              .flatMap(imgData -> NetWorks.getStarApi().createStar(BodyCreator
                  .get("starImg", imgData.path, "starIntroduct", edtDesc.getText().toString().trim(),
                      "starName", edtName.getText().toString().trim(), "starVisibility",
                      mPrivate ? "2" : "1")))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<JrData<StarCreateBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                  // Shows loading for the whole upload-and-create chain.
                  if (!d.isDisposed()) {
                    showLoading();
                  }
                }

                @Override
                public void onNext(JrData<StarCreateBean> data) {
                  hideLoading();
                  // Only a zero code counts as success, and the created star is passed to the
                  // success screen as mStar.
                  if (data.code == 0) {// 更新参加星空事件
                    EventBus.getDefault().post(new JoinStarEvent(true));
                    ARouter.getInstance().build("/star/StarCreateSuccessActivity")
                        .withObject("mStar", data.data).navigation();
                    finish();
                  } else {
                    toastError(data.msg);
                  }
                }

                @Override
                public void onError(Throwable e) {
                  hideLoading();
                  // Network or parse errors show a generic toast with an empty message.
                  toastError("");
                }

                @Override
                public void onComplete() {
                }
              });
        }
      });
    }
  }

  /**
   * Turns the camera icon orange while no image is picked, and returns whether one has been
   * picked.
   */
  private boolean checkImage() {
    ivCamera.setImageResource(TextUtils.isEmpty(mImgPath) ? R.drawable.vector_camera_orange :
        R.drawable.vector_camera);
    return !TextUtils.isEmpty(mImgPath);
  }

  /**
   * An empty name sets the notice and fails. Otherwise the notice clears and the result depends
   * only on trueLength being at most 30, with no notice shown for a name that is too long.
   */
  private boolean checkName(String content) {
    if (TextUtils.isEmpty(content)) {
      tvNameNotice.setText(getString(R.string.topic_star_name_notice));
      return false;
    }
    tvNameNotice.setText("");
    return com.yh.core.utils.TextUtil.trueLength(content) <= STAR_NAME_COUNT * 2;
  }

  private boolean checkPrivacy() {
    // Fails only when neither radio button is checked, and in that case shows the privacy notice.
    if (!(rbPrivate.isChecked() || rbPublic.isChecked())) {
      tvPrivacyNotice.setVisibility(View.VISIBLE);
      return false;
    } else {
      tvPrivacyNotice.setVisibility(View.INVISIBLE);
    }
    return true;
  }

  /**
   * An empty description shows the notice and fails. Otherwise it passes when the length is at
   * most 80.
   */
  private boolean checkDesc(String content) {
    if (TextUtils.isEmpty(content)) {
      tvDescNotice.setVisibility(View.VISIBLE);
      return false;
    } else {
      tvDescNotice.setVisibility(View.INVISIBLE);
    }
    return content.length() <= STAR_DESC_COUNT;
  }

  private void matisse() {
    Set<MimeType> types = new HashSet<>();
    types.add(MimeType.JPEG);
    types.add(MimeType.BMP);
    types.add(MimeType.PNG);
    // Opens a single-pick picker of JPEG, BMP and PNG files, locked to portrait, whose result
    // returns under REQUEST_CODE_STAR_PIC.
    Matisse.from(this).choose(types).countable(true).maxSelectable(1)
        .gridExpectedSize(350)
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.8f)
        .theme(R.style.Matisse_Zhihu).imageEngine(new JrGlideEngine()).forResult(REQUEST_CODE_STAR_PIC);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to EasyPermissions, which then calls back onPermissionsGranted or
    // onPermissionsDenied.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    // Opens the picker for any granted request code; only 102 is requested in this screen.
    matisse();
  }

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    ToastUtil.show(this, getString(R.string.request_permission_failed));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_STAR_PIC && resultCode == RESULT_OK) {
      List<String> temp = Matisse.obtainPathResult(data);
      // Uses the first returned path, shows it rounded in the image view, and re-runs checkImage
      // to reset the camera icon.
      if (temp != null && temp.size() > 0) {
        GlideLoader.loadRoundStar(this, temp.get(0), ivImage);
        mImgPath = temp.get(0);
        checkImage();
      }
    }
  }

  /**
   * Wraps the file as a multipart form part named "file", using the file's own name.
   */
  private MultipartBody.Part imgPart(File file) {
    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
  }

  @Override
  protected int setContent() {
    return R.layout.activity_star_create_layout;
  }
}
