/*
 * Edits an existing star's name, introduction and image and saves them through the star API.
 * initView parses the star from the STAR_BEAN JSON extra, fills the form and attaches overflow
 * counters. Tapping the image or camera opens a picker once storage permission is held. The chosen
 * path, kept in mImgPath, both previews the image and makes submit upload it before the edit.
 * Validation runs in onViewClicked. Both request paths end in send, which shows the result, posts
 * a StarRefreshEvent on success and closes the screen.
 */
package com.yh.jiran.module.star.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.yh.core.utils.TextUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.text.EmojiFilterTextWatcher;
import com.yh.jiran.eventbus.StarRefreshEvent;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.jiran.utils.image.JrGlideEngine;
import com.yh.ui.img.ImageCompressor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编辑星群：名称、简介和头像；opened from star info with the star as JSON under STAR_BEAN.
 */
@Route(path = "/star/StarEditActivity")
public class StarEditActivity extends MvpActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Intent key whose value must be a StarBean serialized as JSON. mStar is read from it once,
     * and its id is sent with every edit.
     */
    public static final String STAR_BEAN = "mStarBean";
    /**
     * Ties the picker request to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_STAR_PIC = 342;

    AppCompatImageView ivBack;
    AppCompatEditText edtName;
    AppCompatTextView tvSubmit;
    AppCompatTextView tvNameCount;
    AppCompatEditText edtDesc;
    AppCompatTextView tvDescCount;
    AppCompatImageView ivImage;
    AppCompatImageView ivCamera;

    /**
     * Storage permission, checked before opening the picker and requested when it is missing.
     */
    private String mPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private StarBean mStar;
    private String mImgPath;

    @Override
    protected int setContent() {
        return R.layout.activity_star_edit_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The counters are attached after the fields are filled, so the prefilled text does not
        // set them. They show an overflow only after the first edit.
        mStar = new Gson().fromJson(getIntent().getStringExtra(STAR_BEAN), StarBean.class);
        GlideLoader.loadRoundStar(this, mStar.getStarImg(), ivImage);
        edtName.setText(mStar.getStarName());
        edtDesc.setText(mStar.getStarIntroduct());
        count(edtName, tvNameCount, StarCreateActivity.STAR_NAME_COUNT);
        count(edtDesc, tvDescCount, StarCreateActivity.STAR_DESC_COUNT);
    }

    /** Shows only an overflow, as the create screen does: 18 characters of 15 show "-3". */
    private void count(AppCompatEditText edit, TextView counter, int max) {
        edit.addTextChangedListener(new EmojiFilterTextWatcher(edit) {
            @Override
            public void afterTextChanged(Editable s) {
                // The parent watcher runs first, so the length is read after its own handling of
                // the text.
                super.afterTextChanged(s);
                int over = max - edit.getText().length();
                counter.setText(over < 0 ? String.valueOf(over) : "");
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Image and camera fall through to the same branch.
            case R.id.iv_image:
            case R.id.iv_camera:
                if (EasyPermissions.hasPermissions(this, mPermission)) {
                    matisse();
                } else {
                    // EasyPermissions shows the rationale and makes the request. The answer
                    // arrives through onRequestPermissionsResult and then onPermissionsGranted or
                    // onPermissionsDenied.
                    EasyPermissions.requestPermissions(this, "需要权限打开相册", 102, mPermission);
                }
                break;
            case R.id.tv_submit:
                String name = edtName.getText().toString().trim();
                String desc = edtDesc.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty name, then a name
                // longer than twice STAR_NAME_COUNT as measured by TextUtil.trueLength, then an
                // empty introduction, then an introduction longer than STAR_DESC_COUNT characters.
                // submit is called only when all of them pass.
                if (TextUtils.isEmpty(name)) {
                    toastError(getString(R.string.topic_star_name_hint));
                } else if (TextUtil.trueLength(name) > StarCreateActivity.STAR_NAME_COUNT * 2) {
                    toastError("名称过长");
                } else if (TextUtils.isEmpty(desc)) {
                    toastError(getString(R.string.topic_star_desc_hint));
                } else if (desc.length() > StarCreateActivity.STAR_DESC_COUNT) {
                    toastError("简介过长");
                } else {
                    submit(name, desc);
                }
                break;
        }
    }

    /** Uploads a newly picked image first; without one the star keeps its image. */
    private void submit(String name, String desc) {
        // With no newly picked image, the request leaves out starImg.
        if (TextUtils.isEmpty(mImgPath)) {
            send(NetWorks.getStarApi().editStar(BodyCreator.get("starId", mStar.getId(), "starName", name, "starIntroduct", desc))
                    .subscribeOn(Schedulers.io()));
            return;
        }
        List<String> temp = new ArrayList<>();
        temp.add(mImgPath);
        // The picked file is compressed first, with 512 passed to the compressor. onPrepared shows
        // the loading view while compression runs.
        new ImageCompressor<>().compress(temp, 512, new ImageCompressor.CompressCallback() {
            @Override
            public void onPrepared() {
                showLoading();
            }

            @Override
            public void onSuccess(List paths) {
                // Only the first compressed path is used, matching the single image the picker
                // allows.
                File file = new File((String) paths.get(0));
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The upload runs on io, and its result is checked on the main thread. The chain
                // then switches back to io, so the flatMap issues editStar off the main thread
                // with the uploaded path as starImg.
                send(NetWorks.getImageApi().uploadImage(MultipartBody.Part.createFormData("file", file.getName(), body))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(img -> {
                            // A failed upload is reported here and then filtered out, so editStar
                            // is never called and send receives no onNext. Hiding the loading view
                            // here is what clears it in that case.
                            if (img.code != 0) {
                                hideLoading();
                                toastError(img.msg);
                            }
                        })
                        .filter(img -> img.code == 0)
                        .observeOn(Schedulers.io())
                        .flatMap(img -> NetWorks.getStarApi().editStar(BodyCreator.get("starId", mStar.getId(),
                                "starName", name, "starIntroduct", desc, "starImg", img.path))));
            }
        });
    }

    private void send(Observable<CommonData> request) {
        // Results are observed on the main thread, and the subscription is bound to the activity
        // lifecycle so it ends with the screen.
        request.observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(CommonData data) {
                        hideLoading();
                        if (data.code == 0) {
                            ToastUtil.show(StarEditActivity.this, "修改成功");
                            // Posts a refresh of type BOTH so that listening screens reload the
                            // edited star.
                            EventBus.getDefault().post(new StarRefreshEvent(StarRefreshEvent.Type.BOTH));
                            // The screen closes only on code 0. A non-zero code keeps the form
                            // open and shows the server's msg, so the user can retry.
                            finish();
                        } else {
                            toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Network or parsing errors hide the loading view and report through
                        // toastError with an empty message.
                        toastError("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void matisse() {
        // Only JPEG, BMP and PNG are offered. The picker allows one image, is locked to portrait
        // orientation and scales thumbnails by 0.8.
        Set<MimeType> types = new HashSet<>();
        types.add(MimeType.JPEG);
        types.add(MimeType.BMP);
        types.add(MimeType.PNG);
        Matisse.from(this).choose(types).countable(true).maxSelectable(1)
                .gridExpectedSize(350)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.8f)
                .theme(R.style.Matisse_Zhihu).imageEngine(new JrGlideEngine()).forResult(REQUEST_CODE_STAR_PIC);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions dispatch to the granted or denied callbacks
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // requestCode is not checked, so any granted request opens the picker.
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
            List<String> paths = Matisse.obtainPathResult(data);
            // A cancelled pick leaves mImgPath as it was. A new pick replaces it, and the last
            // pick is the one that submit uploads.
            if (paths != null && paths.size() > 0) {
                mImgPath = paths.get(0);
                GlideLoader.loadRoundStar(this, mImgPath, ivImage);
            }
        }
    }
}
