/*
 * Screen for creating a star group: it collects a cover image, a name, a private/public choice and
 * a description, checks them, then uploads the image and creates the group. initView builds one
 * text-change stream for each of the two text fields. These streams keep the over-limit counters
 * current and, once submit has been pressed, re-run that field's check as the user types. Choosing
 * an image first checks storage permission, then opens the Matisse picker, and its result sets
 * mImgPath in onActivityResult. Submit chains the image upload into the create call; on success it
 * opens the success screen with the created bean and closes this one.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.text.EmojiFilterTextWatcher;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.star.model.entity.StarCreateBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.jiran.utils.image.JrGlideEngine;
import com.yh.ui.utils.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

public class StarGroupCreateActivity extends MvpActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Maximum name length: past it, checkName fails and the counter shows the negative overflow.
     * Both limits are static and non-final, so a change applies to every instance.
     */
    public static int STAR_NAME_COUNT = 15;
    public static int STAR_DESC_COUNT = 80;
    @BindView(R.id.edt_name)
    AppCompatEditText edtName;
    @BindView(R.id.tv_name_count)
    AppCompatTextView tvNameCount;
    @BindView(R.id.tv_name_notice)
    AppCompatTextView tvNameNotice;
    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;
    @BindView(R.id.iv_camera)
    AppCompatImageView ivCamera;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;
    @BindView(R.id.tv_private_desc)
    AppCompatTextView tvPrivateDesc;
    @BindView(R.id.rb_public)
    RadioButton rbPublic;
    @BindView(R.id.tv_public_desc)
    AppCompatTextView tvPublicDesc;
    @BindView(R.id.rg_privacy)
    RadioGroup rgPrivacy;
    @BindView(R.id.tv_privacy_notice)
    AppCompatTextView tvPrivacyNotice;
    @BindView(R.id.edt_desc)
    AppCompatEditText edtDesc;
    @BindView(R.id.tv_desc_notice)
    AppCompatTextView tvDescNotice;
    @BindView(R.id.tv_desc_count)
    AppCompatTextView tvDescCount;

    /**
     * Local path of the picked image, set only in onActivityResult. While it is empty, checkImage
     * fails and submit sends nothing.
     */
    private String mImgPath;
    /**
     * Checked before the picker opens, and requested under code 102 when missing.
     */
    private String mPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * 是否隐私，true隐私
     */
    private boolean mPrivate;

    /**
     * Set to true by the first submit press and never reset. Until then, typing only updates the
     * counters and shows no validation notices.
     */
    private boolean mMonitor;

    @Override
    protected int setContent() {
        return R.layout.activity_star_create_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        TextUtil.setHint(this, edtName, getString(R.string.topic_star_desc_hint), 16, R.color.colorGrey3);
        // Flag 1 wires the name box to its counter and checkName; flag 2 wires the description box
        // to its counter and checkDesc.
        checkInput(1);
        checkInput(2);
        // Any choice records whether it is private and clears a notice left by a failed
        // checkPrivacy.
        rgPrivacy.setOnCheckedChangeListener((group, checkedId) -> {
            mPrivate = checkedId == R.id.rb_private;
            tvPrivacyNotice.setVisibility(View.INVISIBLE);
        });
        edtDesc.addTextChangedListener(new EmojiFilterTextWatcher(edtDesc));
    }

    /**
     * Turns text changes of one field into an Observable. Flag 1 selects the name box, its counter
     * and the 15 limit; any other value selects the description box, its counter and the 80 limit.
     */
    @SuppressLint("CheckResult")
    private void checkInput(int flag) {
        EditText editText = flag == 1 ? edtName : edtDesc;
        TextView textView = flag == 1 ? tvNameCount : tvDescCount;
        int count = flag == 1 ? STAR_NAME_COUNT : STAR_DESC_COUNT;
        Observable.create((ObservableOnSubscribe<String>) e -> {
            // Subclassing EmojiFilterTextWatcher keeps its filtering, while onTextChanged also
            // pushes the current text into the stream.
            TextWatcher textWatcher = new EmojiFilterTextWatcher(editText) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    e.onNext(s.toString());
                }
            };
            editText.addTextChangedListener(textWatcher);
            // Disposing the subscription removes the watcher from the field.
            e.setCancellable(() -> editText.removeTextChangedListener(textWatcher));
        }).subscribe(s -> {
            // The counter shows only an overflow. With the 15 limit, 18 characters gives 15 - 18 =
            // -3 and displays "-3", while 10 characters leaves it blank.
            int len = count - s.length();
            textView.setText(len < 0 ? String.valueOf(len) : "");
            if (mMonitor) {
                if (flag == 1) checkName(s);
                else checkDesc(s);
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.iv_back, R.id.iv_camera, R.id.iv_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                mMonitor = true;
                // The non-short-circuit & runs all four checks, so every notice and highlight
                // updates at once even when an earlier check fails.
                boolean b = checkImage()
                        & checkName(edtName.getText().toString())
                        & checkPrivacy()
                        & checkDesc(edtDesc.getText().toString());
                if (b) submit();
                break;
            case R.id.iv_camera:
            case R.id.iv_image:
                // Without the permission, it is requested first, and the picker then opens from
                // onPermissionsGranted.
                if (EasyPermissions.hasPermissions(this, mPermission)) matisse();
                else
                    EasyPermissions.requestPermissions(this, "需要权限打开相册", 102, mPermission);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs two requests in sequence: upload the image, then create the star with the returned
     * path. Loading shows on subscribe and is hidden on each exit path.
     */
    private void submit() {
        if (!TextUtils.isEmpty(mImgPath)) {
            NetWorks.getImageApi().uploadImage(imgPart(new File(mImgPath)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<JrData<String>>() {
                        @Override
                        public void accept(JrData<String> pathData) throws Exception {
                            // A failed upload is reported here, and the filter below drops it. The
                            // chain then completes without calling createStar, so the empty
                            // onComplete has nothing to undo.
                            if (pathData.code != 0) {
                                hideLoading();
                                showError(pathData.msg);
                            }
                        }
                    }).filter(pathData -> pathData.code == 0)
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<JrData<String>, ObservableSource<JrData<StarCreateBean>>>() {
                        @Override
                        public ObservableSource<JrData<StarCreateBean>> apply(JrData<String> pathData) throws Exception {
                            Log.d("StarLog", "图片上传：" + pathData.toString());
                            // Name and description are sent trimmed, and visibility is "2" for
                            // private and "1" otherwise.
                            return NetWorks.getStarApi().createStar(BodyCreator.get("starImg", pathData.path, "starIntroduct", edtDesc.getText().toString().trim(), "starName", edtName.getText().toString().trim(),
                                    "starVisibility", mPrivate ? "2" : "1"));
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JrData<StarCreateBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (!d.isDisposed()) showLoading();
                        }

                        @Override
                        public void onNext(JrData<StarCreateBean> starData) {
                            hideLoading();
                            // Code 0 is success: the bean goes to the success screen under
                            // "mStar", and this screen closes. Any other code toasts the server
                            // message.
                            if (starData.code == 0) {
                                ARouter.getInstance().build("/star/StarCreateSuccessActivity")
                                        .withObject("mStar", starData.data)
                                        .navigation();
                                finish();
                            } else toastError(starData.msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            // Network or parsing failures toast with an empty message.
                            toastError("");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private boolean checkImage() {
        // With no image, the camera icon switches to its orange variant as the missing-field
        // highlight; once an image is set, the normal icon returns.
        ivCamera.setImageResource(TextUtils.isEmpty(mImgPath) ?
                R.drawable.vector_camera_orange : R.drawable.vector_camera);
        return !TextUtils.isEmpty(mImgPath);
    }

    /**
     * An empty or illegal name sets a notice and fails. An over-long name clears the notice and
     * still fails, leaving the counter as the only hint: 16 characters returns false with "-1"
     * shown.
     */
    private boolean checkName(String s) {
        if (TextUtils.isEmpty(s)) {
            tvNameNotice.setText(getString(R.string.topic_star_name_notice));
            return false;
        }
        if (!com.yh.core.utils.TextUtil.isLegal(s)) {
            tvNameNotice.setText(getString(R.string.name_input_legal));
            return false;
        }
        tvNameNotice.setText("");
        return s.length() <= STAR_NAME_COUNT;
    }

    private boolean checkPrivacy() {
        // Neither button checked means no choice has been made. The notice stays until a check
        // change hides it.
        if (!rbPrivate.isChecked() && !rbPublic.isChecked()) {
            tvPrivacyNotice.setVisibility(View.VISIBLE);
            return false;
        }
        tvPrivacyNotice.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * Empty text fails with the notice shown. Otherwise the notice hides, and only the
     * 80-character limit decides.
     */
    private boolean checkDesc(String s) {
        if (TextUtils.isEmpty(s)) {
            tvDescNotice.setVisibility(View.VISIBLE);
            return false;
        }
        tvDescNotice.setVisibility(View.INVISIBLE);
        return s.length() <= STAR_DESC_COUNT;
    }

    private void matisse() {
        // Opens a single-image, portrait-only picker that loads thumbnails through JrGlideEngine.
        // Its result arrives in onActivityResult under REQUEST_CODE_STAR_PIC.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(350)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new JrGlideEngine())
                .forResult(REQUEST_CODE_STAR_PIC);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        matisse();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtil.show(this, getString(R.string.request_permission_failed));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picker results are used. The first path becomes both the preview and
        // mImgPath, and checkImage then restores the normal camera icon.
        if (requestCode == REQUEST_CODE_STAR_PIC && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                GlideLoader.loadRoundStar(this, paths.get(0), ivImage);
                mImgPath = paths.get(0);
                checkImage();
            }
        }
    }

    /**
     * Request code 341 ties the picker launch in matisse to its result in onActivityResult.
     */
    public final int REQUEST_CODE_STAR_PIC = 341;

    /**
     * Wraps the picked file as a multipart part named "file", carrying the file's own name.
     */
    private MultipartBody.Part imgPart(File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

}
