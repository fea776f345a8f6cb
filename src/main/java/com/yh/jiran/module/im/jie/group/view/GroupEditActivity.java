/*
 * Lets the user edit a group's picture, name and description and submit the changes. ARouter
 * injects the current values, and initView fills the fields from them. It then attaches
 * text-change streams that re-check each field on every keystroke. Two validity flags are shared
 * between the two validators, and refreshSubmit combines them to enable or grey the submit button.
 * Tapping the picture checks storage permission, opens a single-image picker, and keeps the chosen
 * path. Submit passes the group id, that path and the trimmed texts to the presenter, which
 * answers through showRepeat or next.
 */
package com.yh.jiran.module.im.jie.group.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.TextUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.MultiPortraitView;
import com.yh.jiran.custom.text.EmojiFilterTextWatcher;
import com.yh.jiran.eventbus.im.GroupRefreshEvent;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.group.present.GroupEditPresenterImpl;
import com.yh.jiran.utils.image.JrGlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

/**
 * Reached through the ARouter path, which supplies the four autowired extras; it also receives
 * EasyPermissions callbacks for the album permission.
 */
@Route(path = "/msg/GroupEditActivity")
public class GroupEditActivity extends MvpActivity implements ImContract.GroupEditView, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the storage permission; onPermissionsGranted and onPermissionsDenied do not
     * check it.
     */
    private static final int PERMISSION_STORAGE = 104;

    /**
     * Set by ARouter.inject in initView; mGroupImg must be non-null there, because it is split on
     * commas.
     */
    @Autowired
    String mGroupId, mGroupImg, mGroupName, mGroupDesc;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.iv_image)
    MultiPortraitView ivImage;
    @BindView(R.id.edt_name)
    AppCompatEditText edtName;
    @BindView(R.id.tv_name_notice)
    AppCompatTextView tvNameNotice;
    @BindView(R.id.edt_introduct)
    AppCompatEditText edtIntroduct;
    @BindView(R.id.tv_desc_notice)
    AppCompatTextView tvDescNotice;

    private ImContract.GroupEditPresenter mPresenter;
    /**
     * Only a picker result carrying this code is read in onActivityResult.
     */
    private static final int REQUEST_CODE_GROUP_PIC = 335;

    /**
     * Stays null unless a picture is picked, and is passed to updateGroup as it is.
     */
    private String mImagePath;
    /**
     * Both flags must be true for submit to be enabled; see refreshSubmit.
     */
    private boolean mNameLegal;
    private boolean mIntroductLegal;

    @Override
    protected int setContent() {
        return R.layout.activity_group_edit_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before any autowired field is read below.
        ARouter.getInstance().inject(this);
        mPresenter = new GroupEditPresenterImpl(this);

        tvTitle.setText(getString(R.string.im_edit_star_group));
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText(getString(R.string.common_submit));
        mNameLegal = !TextUtils.isEmpty(edtName.getText().toString().trim());
        mIntroductLegal = !TextUtils.isEmpty(edtIntroduct.getText().toString().trim());
        // Each comma-separated entry becomes one image; for example, "a.png,b.png" gives two.
        ivImage.setImages(3, mGroupImg.split(","));
        edtName.setText(mGroupName);
        edtIntroduct.setText(mGroupDesc);

        // Recomputed after the texts are set, because the watchers are attached only later in
        // initEvent, so filling the fields runs no validation.
        mNameLegal = !TextUtils.isEmpty(edtName.getText().toString().trim());
        mIntroductLegal = !TextUtils.isEmpty(edtIntroduct.getText().toString().trim());
        refreshSubmit();
        initEvent();
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Each change to the name emits its trimmed text, so the subscriber below always validates
        // the current content.
        Observable
                .create((ObservableOnSubscribe<String>) e -> {
                    EmojiFilterTextWatcher textWatcher = new EmojiFilterTextWatcher(edtName) {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            e.onNext(s.toString().trim());
                        }
                    };
                    edtName.addTextChangedListener(textWatcher);
                    // Disposing the subscription removes the watcher from the field.
                    e.setCancellable(() -> edtName.removeTextChangedListener(textWatcher));
                }).subscribe(s -> {
            // The first failing rule wins: empty, then illegal characters, then a trueLength over
            // 30. For example, "   " trims to "" and shows the input-name notice.
            if (TextUtils.isEmpty(s)) {
                mNameLegal = false;
                tvNameNotice.setVisibility(View.VISIBLE);
                tvNameNotice.setText(getString(R.string.im_input_name));
            } else if (!TextUtil.isLegal(s)) {
                mNameLegal = false;
                tvNameNotice.setVisibility(View.VISIBLE);
                tvNameNotice.setText(getString(R.string.im_input_illegal));
            } else if (TextUtil.trueLength(s) > 30) {

                mNameLegal = false;
                tvNameNotice.setText(getString(R.string.im_group_name_count_limit));
                tvNameNotice.setVisibility(View.VISIBLE);
            } else {
                mNameLegal = true;
                tvNameNotice.setVisibility(View.GONE);
            }
            refreshSubmit();
        });

        Observable
                .create((ObservableOnSubscribe<String>) e -> {
                    EmojiFilterTextWatcher textWatcher = new EmojiFilterTextWatcher(edtIntroduct) {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            e.onNext(s.toString().trim());
                        }
                    };
                    edtIntroduct.addTextChangedListener(textWatcher);
                    e.setCancellable(() -> edtIntroduct.removeTextChangedListener(textWatcher));
                }).subscribe(s -> {
            // The description is checked only for emptiness and a plain length over 80.
            if (TextUtils.isEmpty(s)) {
                mIntroductLegal = false;
                tvDescNotice.setVisibility(View.VISIBLE);
                tvDescNotice.setText(getString(R.string.im_input_introduct));
            } else if (s.length() > 80) {
                mIntroductLegal = false;
                tvDescNotice.setVisibility(View.VISIBLE);
                // Shows the overflow as a negative count; for example, 85 characters gives "-5".
                tvDescNotice.setText(String.valueOf(80 - s.length()));
            } else {
                mIntroductLegal = true;
                tvDescNotice.setVisibility(View.GONE);
            }
            refreshSubmit();
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_operate, R.id.iv_image, R.id.tv_change_portrait})
    public void onViewClicked(View view) {
        // The picture and the change-portrait label share one path, and the picker opens only once
        // write-storage permission is held.
        switch (view.getId()) {
            case R.id.iv_image:
            case R.id.tv_change_portrait:
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    matisse();
                else
                    EasyPermissions.requestPermissions(this, getString(R.string.need_permission_for_album),
                            PERMISSION_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_operate:
                // Sends the trimmed texts as they are now; a null mImagePath means no new picture
                // was chosen.
                mPresenter.updateGroup(mGroupId, mImagePath, edtIntroduct.getText().toString().trim(),
                        edtName.getText().toString().trim());
                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }

    private void matisse() {
        // Only JPEG, BMP and PNG can be chosen, and maxSelectable(1) limits the pick to a single
        // image.
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.PNG);
        Matisse.from(this)
                .choose(mimeTypes)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(350)
                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new JrGlideEngine())
                .forResult(REQUEST_CODE_GROUP_PIC);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored, and the previous picture stays.
        if (requestCode == REQUEST_CODE_GROUP_PIC && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // Only the first path is used; it replaces the preview and becomes the path sent on
            // submit.
            if (paths != null && paths.size() > 0) {
                ivImage.setImages(3, paths.get(0));
                mImagePath = paths.get(0);
                refreshSubmit();
            }
        }
    }

    /**
     * 群名重复
     */
    @Override
    public void showRepeat() {
        tvNameNotice.setVisibility(View.VISIBLE);
        tvNameNotice.setText(getString(R.string.im_name_occupied));
        // Greys submit without touching mNameLegal, so the next valid edit in either field
        // re-enables it through refreshSubmit.
        tvOperate.setTextColor(ContextCompat.getColor(GroupEditActivity.this, R.color.colorGrey3));
        tvOperate.setEnabled(false);
    }


    @Override
    public void next() {
        /** 更新成功*/
        EventBus.getDefault().post(new GroupRefreshEvent("2"));
        // After posting the refresh event, updates stored info for this group, then closes the
        // screen.
        InfoEngine.updateGroupAndUserInfo(mGroupId);
        finish();
    }

    private void refreshSubmit() {
        // The only place the flags are turned into the button's enabled state and colour.
        boolean enable = mNameLegal && mIntroductLegal;
        tvOperate.setEnabled(enable);
        tvOperate.setTextColor(ContextCompat.getColor(GroupEditActivity.this, enable ? R.color.text_blue : R.color.colorGrey3));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Called after permission is granted from the request in onViewClicked, so the picker
        // opens without another tap.
        matisse();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        toastError(getString(R.string.request_permission_failed));
    }
}
