/*
 * Lets the current account edit its name, a short description and its portrait, then saves them to
 * the server. initView fills the form from the intent extras and tracks the description length as
 * the user types. On submit, nameLegal and descLegal check the input and store the trimmed text in
 * mName and mDesc, and then submit builds the request. A newly picked portrait is compressed and
 * uploaded first, and the path that comes back is sent with the profile update. submitOperate
 * handles the reply: it updates the stored account, refreshes the RongIM user info cache and posts
 * a home refresh event.
 */
package com.yh.jiran.module.user.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.TextUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.text.EmojiFilterTextWatcher;
import com.yh.jiran.eventbus.UserHomeRefreshEvent;
import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.jiran.utils.image.JrGlideEngine;
import com.yh.ui.img.ImageCompressor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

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
 * Registered under this route path so ARouter can open it; callers pass the form's starting values
 * as the extras read by the generated Autowired class.
 */
@Route(path = "/user/UserEditActivity")
public class UserEditActivity extends MvpActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_cancel)
    AppCompatImageView ivCancel;
    @BindView(R.id.tv_submit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.edt_name)
    AppCompatEditText edtName;
    @BindView(R.id.edt_desc)
    AppCompatEditText edtDesc;
    @BindView(R.id.tv_limit)
    AppCompatTextView tvLimit;

    /**
     * Filled from the "user_id" extra by ARouter injection; imgUrl, userName and desc below are
     * filled from extras named like the fields.
     */
    @Autowired(name = EDIT_USER_ID)
    String mUserId;
    @Autowired
    String imgUrl;
    @Autowired
    String userName;
    @Autowired
    String desc;


    /**
     * Request code passed to Matisse in matisse() and matched in onActivityResult to recognise the
     * picker's result.
     */
    private static final int REQUEST_CODE_USER_PIC = 335;
    /**
     * Storage permission checked before the picker opens; if it is not granted, an EasyPermissions
     * request is made instead.
     */
    private String mPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Trimmed name and description stored by nameLegal and descLegal; submit sends them and the
     * success handler writes them to the stored account.
     */
    private String mName;
    private String mDesc;
    /**
     * Local path of the picked image; when set, submit uploads it before updating the profile.
     */
    private String mImgPath;
    /**
     * Server path returned by the image upload, set inside the submit chain and copied to the
     * account only when non-empty.
     */
    private String mUserImg;
    public static final String EDIT_USER_ID = "user_id";


    @Override
    protected int setContent() {
        return R.layout.activity_user_edit_layout;
    }


    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        super.initView();
        // Injection must run before the lines below, which read imgUrl, userName and desc from the
        // intent extras.
        ARouter.getInstance().inject(this);
        GlideLoader.loadUser(this, imgUrl, ivPortrait);
        edtName.setText(userName);
        // Puts the cursor after the prefilled name.
        edtName.setSelection(userName.length());
        edtName.addTextChangedListener(new EmojiFilterTextWatcher(edtName));
        edtDesc.setText(desc);
        // Wraps the description watcher in an Observable: each text change emits the current
        // length, and cancelling removes the watcher. The override replaces onTextChanged without
        // calling super, so only this emission runs there.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            TextWatcher watcher = new EmojiFilterTextWatcher(edtDesc) {
                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    emitter.onNext(s.length());
                }
            };
            edtDesc.addTextChangedListener(watcher);
            emitter.setCancellable(() -> edtDesc.removeTextChangedListener(watcher));
        }).subscribe(integer -> {
            // Room left out of 20 characters, the same limit descLegal uses. For example, 23
            // characters gives -3, which tvLimit shows while submit is disabled; 15 gives 5, an
            // empty label and submit enabled. This count is untrimmed, while descLegal trims
            // first.
            int i = 20 - integer;
            tvLimit.setText(i < 0 ? String.valueOf(i) : "");
            tvSubmit.setEnabled(i >= 0);
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.iv_cancel, R.id.tv_submit, R.id.iv_portrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_submit:
                // Both checks must run before submit because they store the trimmed text in mName
                // and mDesc. A name failure shows its own toast inside nameLegal; this branch adds
                // a toast whenever the description is over its limit, even alongside a name error.
                if (nameLegal() && descLegal()) {
                    submit();
                } else if (!descLegal()) {
                    ToastUtil.show(this, "不支持表情");
                }
                break;
            case R.id.iv_portrait:
                // With the permission already granted the picker opens at once; otherwise the
                // answer arrives in onRequestPermissionsResult, and on grant onPermissionsGranted
                // opens it.
                if (EasyPermissions.hasPermissions(this, mPermission)) {
                    matisse();
                } else {
                    EasyPermissions.requestPermissions(this, "需要权限打开相册", 103, mPermission);
                }
                break;
        }
    }


    private void matisse() {
        // Limits the picker to JPEG, BMP and PNG and a single selection; the chosen path comes
        // back through onActivityResult under REQUEST_CODE_USER_PIC.
        Set<MimeType> set = new HashSet<>();
        set.add(MimeType.JPEG);
        set.add(MimeType.BMP);
        set.add(MimeType.PNG);
        Matisse.from(this)
                .choose(set)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(350)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new JrGlideEngine())
                .forResult(REQUEST_CODE_USER_PIC);
    }


    //提交修改
    private void submitOperate(Observable<CommonData> netObservable) {
        // Results are handled on the main thread because the handler touches views, shows toasts
        // and finishes the activity.
        netObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Loading starts on subscribe; onNext and onError both hide it.
                        if (!disposable.isDisposed()) showLoading();
                    }

                    @Override
                    public void onNext(CommonData commonData) {
                        hideLoading();
                        // Code 0 means success; any other code shows the server message and keeps
                        // the screen open for another try.
                        if (commonData.code == 0) {
                            ToastUtil.show(UserEditActivity.this, "提交成功");
                            EventBus.getDefault().post(new UserHomeRefreshEvent());
                            // Copies the saved values into the stored account so local reads see
                            // them. The image is replaced only when mUserImg is non-empty, which
                            // happens only after an upload.
                            Account user = AccountManager.getInstance().current();
                            if (user != null) {
                                user.setUserName(mName);
                                user.setUserIntroduct(mDesc);
                                if (!TextUtils.isEmpty(mUserImg)) {
                                    user.setUserImg(mUserImg);
                                }
                                DbManager.getInstance().getAccountDao().update(user);
                                Uri uri = null;
                                // An empty image leaves the Uri null, so the RongIM cache is
                                // refreshed with only the id and name.
                                if (!TextUtils.isEmpty(user.getUserImg())) {
                                    uri = Uri.parse(user.getUserImg());
                                }
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(user.getUserId(), user.getUserName(), uri));
                            }
                            finish();
                        } else {
                            showError(commonData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Network or stream errors end the loading state and show a generic error
                        // toast.
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //点击提交
    private void submit() {
        // With a newly picked image, the update waits for compression and upload; otherwise only
        // the name and description are sent, with no userImg key.
        if (!TextUtils.isEmpty(mImgPath)) {
            List<String> imgPathList = new ArrayList<>();
            imgPathList.add(mImgPath);
            // Compresses the single picked image with 512 as the size argument; onPrepared shows
            // the loading state before the work starts.
            new ImageCompressor<>().compress(imgPathList, 512, new ImageCompressor.CompressCallback() {
                @Override
                public void onPrepared() {
                    showLoading();
                }

                @Override
                public void onSuccess(List newPaths) {
                    // Uploads the first compressed path as a multipart file on the io scheduler.
                    Observable<CommonData> submitObservable = NetWorks.getImageApi()
                            .uploadImage(imgPart(new File((String) newPaths.get(0))))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(data -> {
                                // Upload failures are reported here and then dropped by the
                                // filter, so the profile update never runs after a failed upload
                                // and submitOperate's onNext is not reached.
                                if (data.code != 0) {
                                    hideLoading();
                                    showError(data.msg);
                                }
                            })
                            .filter(data -> data.code == 0)
                            .observeOn(Schedulers.io())
                            .flatMap(data -> {
                                mUserImg = data.path;
                                return NetWorks.getUserApi().updateUserInfo(BodyCreator.get("userName", mName, "userIntroduct", mDesc, "userImg", data.path));
                            });
                    submitOperate(submitObservable);
                }
            });
        } else {
            Observable netObservable = NetWorks.getUserApi().updateUserInfo(BodyCreator.get("userName", mName, "userIntroduct", mDesc))
                    .subscribeOn(Schedulers.io());
            submitOperate(netObservable);
        }
    }

    //图片part
    private MultipartBody.Part imgPart(File file) {
        // Wraps the file as the form field named "file" and keeps its file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    //用户名合法性
    private boolean nameLegal() {
        // Stores the trimmed name as a side effect, and submit reads mName, so this must run
        // first. An empty name, a TextUtil.trueLength over 30, or a failed TextUtil.isLegal check
        // each stop here with a toast.
        mName = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            toastError("请输入用户名");
            return false;
        }
        if (TextUtil.trueLength(mName) > 30) {
            toastError("用户名超出15字");
            return false;
        }
        if (!TextUtil.isLegal(mName)) {
            toastError("仅支持中英文、数字和下划线");
            return false;
        }
        return true;
    }

    //用户简介合法性
    private boolean descLegal() {
        mDesc = edtDesc.getText().toString().trim();
        // Stores the trimmed description and accepts up to 20 characters, the same bound the live
        // counter uses; an empty description passes.
        return mDesc.length() <= 20;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Opens the picker for any granted request code; 103 is the only code this activity
        // requests.
        matisse();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtil.show(this, "权限申请失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed picker result is used; a cancelled pick leaves any earlier mImgPath in
        // place.
        if (requestCode == REQUEST_CODE_USER_PIC && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                // Previews the first picked path and keeps it for upload on the next submit.
                GlideLoader.loadRoundStar(this, paths.get(0), ivPortrait);
                mImgPath = paths.get(0);
            }
        }
    }
}
