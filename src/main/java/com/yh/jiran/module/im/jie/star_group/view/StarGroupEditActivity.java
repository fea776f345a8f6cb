/*
 * Lets the user create a new star group or edit an existing one by choosing a group image, a name
 * and an introduction, then submitting through the presenter. Create mode is chosen when no group
 * id was passed in; otherwise the presenter is asked to load the group, and refreshUi fills the
 * form. Two text-watcher streams revalidate the name and the introduction on every change and set
 * mNameLegal and mIntroductLegal. refreshSubmit combines those flags with the chosen image
 * (create) or the loaded group (edit) to enable submit. showRepeat flags a taken name, and next
 * either opens the new group's chat or refreshes group info, then closes the screen.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.TextUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.text.SimpleTextWatcher;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.eventbus.im.GroupRefreshEvent;
import com.yh.jiran.eventbus.im.StarGroupRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.star_group.present.StarGroupEditPresenterImpl;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.jiran.utils.image.JrGlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编辑星座群
 */
@Route(path = "/msg/StarGroupEditActivity")
public class StarGroupEditActivity extends MvpActivity implements ImContract.StarGroupEditView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.iv_image)
    CircleImageView ivImage;
    @BindView(R.id.layout_limit)
    LinearLayout layoutLimit;
    @BindView(R.id.divider_limit)
    View dividerLimit;
    /**
     * Hidden in both branches of initView, yet its checked state decides the restriction value
     * sent on create ("1" when checked, "2" otherwise), and refreshUi sets it from the loaded
     * group.
     */
    @BindView(R.id.switch_limit)
    SwitchCompat switchLimit;
    @BindView(R.id.edt_name)
    AppCompatEditText edtName;
    @BindView(R.id.tv_notice)
    AppCompatTextView tvNotice;
    @BindView(R.id.edt_introduct)
    AppCompatEditText edtIntroduct;
    @BindView(R.id.tv_count)
    AppCompatTextView tvCount;

    // 星座
    @Autowired
    String mStarId;
    // 群
    @Autowired
    String mGroupId;

    /**
     * Created in initView before anything uses it; it takes the load request from initView and the
     * create and update requests from onViewClicked.
     */
    private ImContract.StarGroupEditPresenter mPresenter;

    // 相册
    private static final int REQUEST_CODE_GROUP_PIC = 335;

    // 群图片
    private String mImagePath;

    // 群名
    public boolean mNameLegal;

    // 群简介
    public boolean mIntroductLegal;

    /**
     * Limit on the trimmed introduction, counted in String.length() units; at 85 characters the
     * counter shows 80 - 85 = -5 and submit stays blocked.
     */
    public static final int STAR_GROUP_INTRODUCT_LIMIT = 80;

    // 群信息
    private GroupInfoBean mGroup;

    // 是否是创建
    private boolean mIsCreate;

    @Override
    protected int setContent() {
        return R.layout.activity_edit_star_group_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills mGroupId and mStarId from the intent extras; it must run before the mode check
        // below, or both stay null and the screen always opens in create mode.
        ARouter.getInstance().inject(this);

        mPresenter = new StarGroupEditPresenterImpl(this);

        // 标题右侧
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText(getString(R.string.common_submit));

        // 加入开关
        if (TextUtils.isEmpty(mGroupId)) {
            // The restriction row is hidden in both modes; only the divider differs, visible when
            // creating and hidden when editing.
            layoutLimit.setVisibility(View.GONE);
            dividerLimit.setVisibility(View.VISIBLE);
        } else {
            layoutLimit.setVisibility(View.GONE);
            dividerLimit.setVisibility(View.GONE);
        }

        // 是否是创建
        mIsCreate = TextUtils.isEmpty(mGroupId);
        if (mIsCreate) {
            mImagePath = null;
            mNameLegal = false;
            mIntroductLegal = false;
            tvTitle.setText(getString(R.string.im_create_star_group));
        } else {
            // In edit mode the flags come from whatever the fields hold before the group is
            // loaded; the watchers check them again once refreshUi sets the text.
            mNameLegal = !TextUtils.isEmpty(edtName.getText().toString().trim());
            mIntroductLegal = !TextUtils.isEmpty(edtIntroduct.getText().toString().trim());
            tvTitle.setText(getString(R.string.im_edit_star_group));

        }
        // In edit mode mGroup is still null here, so submit starts disabled until refreshUi stores
        // the group; in create mode it stays disabled until the name, introduction and image are
        // all valid.
        refreshSubmit();

        if (!mIsCreate) {
            // Asks the presenter to load the group; the result is handled in refreshUi.
            mPresenter.present(mGroupId);
        }

        // Watchers are attached after the initial flags are set, so the text that refreshUi sets
        // later passes through them and is validated like typed input.
        initEvent();
    }

    /**
     * 初始化关闭开关
     */
    @SuppressLint("CheckResult")
    private void initLimit() {
        if (TextUtils.isEmpty(mStarId)) {
            return;
        }
        NetWorks.getStarApi().getStarInfo(BodyCreator.get("id", mStarId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(data -> {
                    Log.d("GroupInfo", "StarGroupEditActivity: " + data.toString());
                    if (data.code == 0) {
                        switchLimit.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            boolean isInGroup = false;
                            String starType = ((StarBean) data.data).getUserStarType();
                            if ("1".equals(starType) || "2".equals(starType) || "3".equals(starType)) {
                                isInGroup = true;
                            }

                            if (isChecked && !isInGroup) {
                                switchLimit.setChecked(false);
                                toastError("你还不是群成员，不能开启");
                            }
                        });
                    }
                }, throwable -> toastError(""));
    }

    /**
     * Each Observable adds a watcher to its field when subscribed and removes it on cancellation,
     * emitting the trimmed text on every change; the subscriber updates one legality flag and its
     * hint, then recomputes the submit button.
     */
    @SuppressLint("CheckResult")
    private void initEvent() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emitter.onNext(s.toString().trim());
                }
            };
            edtName.addTextChangedListener(watcher);
            emitter.setCancellable(() -> edtName.removeTextChangedListener(watcher));
        }).subscribe(s -> {
            // Checks run in order and the first failure wins: empty, then TextUtil.isLegal, then
            // size; a name of only spaces trims to empty and gets the empty-name hint, not the
            // illegal one.
            if (TextUtils.isEmpty(s)) {
                mNameLegal = false;
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText(getString(R.string.im_input_name));
            } else if (!TextUtil.isLegal(s)) {
                mNameLegal = false;
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText(getString(R.string.im_input_illegal));
            } else if (TextUtil.getBytes(s).length > 30) {
                mNameLegal = false;
                tvNotice.setText(getString(R.string.im_group_name_count_limit));
                tvNotice.setVisibility(View.VISIBLE);
            } else {
                mNameLegal = true;
                tvNotice.setVisibility(View.GONE);
            }
            refreshSubmit();
        });

        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emitter.onNext(s.toString().trim());
                }
            };
            edtIntroduct.addTextChangedListener(watcher);
            emitter.setCancellable(() -> edtIntroduct.removeTextChangedListener(watcher));
        }).subscribe(s -> {
            // tvCount serves as both hint and counter: empty text shows the input prompt, overlong
            // text shows the negative remainder, and valid text hides it.
            if (TextUtils.isEmpty(s)) {
                mIntroductLegal = false;
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(getString(R.string.im_input_introduct));
            } else if (s.length() > STAR_GROUP_INTRODUCT_LIMIT) {
                mIntroductLegal = false;
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(STAR_GROUP_INTRODUCT_LIMIT - s.length()));
            } else {
                mIntroductLegal = true;
                tvCount.setVisibility(View.GONE);
            }
            refreshSubmit();

        });
    }


    @OnClick({R.id.iv_back, R.id.iv_image, R.id.iv_camera, R.id.tv_operate, R.id.switch_limit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both fields are read trimmed, matching what the watchers validated.
            case R.id.tv_operate:
                String introduct = edtIntroduct.getText().toString().trim();
                String name = edtName.getText().toString().trim();
                if (mIsCreate) {
                    // Create sends restriction "1" when the switch is checked and "2" otherwise,
                    // with the star id from the intent; mImagePath is non-empty here because
                    // refreshSubmit requires it before enabling submit.
                    mPresenter.createStarGroup(mImagePath, introduct, name, switchLimit.isChecked() ? "1" : "2", mStarId, mUserId);
                } else {
                    // Edit keeps the group's current restriction value and falls back to "2" when
                    // it is empty; mGroup is non-null because submit stays disabled until
                    // refreshUi sets it, and mImagePath is null unless a new image was picked.
                    mPresenter.updateGroup(mGroupId, mImagePath, introduct, name, TextUtils.isEmpty(mGroup.getRestrictOthers()) ? "2" : mGroup.getRestrictOthers());
                }
                break;
            case R.id.iv_image:
            case R.id.iv_camera:
                // Opens the picker at once when storage permission is held; otherwise it requests
                // the permission with code 103, and onPermissionsGranted opens the picker once it
                // is granted.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    matisse();
                } else {
                    // Request one permission
                    EasyPermissions.requestPermissions(this, getString(R.string.need_permission_for_album),
                            103, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
        }
    }


    /**
     * The picker allows a single JPEG, BMP or PNG image in portrait, and the choice comes back to
     * onActivityResult under REQUEST_CODE_GROUP_PIC.
     */
    private void matisse() {
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.BMP);
        mimeTypeSet.add(MimeType.PNG);
        Matisse.from(this).choose(mimeTypeSet).countable(true).maxSelectable(1).gridExpectedSize(350).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.8f).theme(R.style.Matisse_Zhihu).imageEngine(new JrGlideEngine()).forResult(REQUEST_CODE_GROUP_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are handled; a cancelled or empty pick keeps the
        // previous image and mImagePath.
        if (requestCode == REQUEST_CODE_GROUP_PIC && (resultCode == RESULT_OK)) {
            List<String> mSelectPath = Matisse.obtainPathResult(data);
            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Only the first path is used, matching maxSelectable(1); storing it and
                // refreshing submit can satisfy the create-mode image requirement.
                GlideLoader.loadStar(this, mSelectPath.get(0), ivImage);
                mImagePath = mSelectPath.get(0);
                refreshSubmit();
            }
        }
    }


    @Override
    public void refreshUi(GroupInfoBean group) {
        // Stored first so that refreshSubmit, reached through the watchers when the text is set
        // below, sees a non-null group in edit mode.
        mGroup = group;
        // 图片
        GlideLoader.loadCircle(this, group.getGroupImg(), ivImage);

        // 开关
        switchLimit.setChecked("1".equals(group.getRestrictOthers()));

        // name
        edtName.setText(group.getGroupName());
        // Puts the cursor at the end of the loaded name.
        edtName.setSelection(group.getGroupName().length());

        // introduct
        edtIntroduct.setText(group.getGroupIntroduct());
    }

    @Override
    public void showRepeat() {
        // Marks the name as taken and disables submit; the next name edit reruns the watcher and
        // refreshSubmit, which can enable it again.
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText(getString(R.string.im_name_occupied));

        tvOperate.setTextColor(ContextCompat.getColor(this, R.color.colorGrey3));
        tvOperate.setEnabled(false);
    }

    @Override
    public void next(GroupInfoBean group) {
        // Branches on mGroupId instead of mIsCreate; both come from the same empty-id check, so
        // they agree.
        if (TextUtils.isEmpty(mGroupId)) {
            // Opens the new group's chat, titled with groupName, or with groupNameAll when the
            // name is empty.
            RongIM.getInstance().startGroupChat(this, group.getId(), TextUtils.isEmpty(group.getGroupName()) ? group.getGroupNameAll() : group.getGroupName());

            // Posts ConversationSelfFinishEvent as sticky, so subscribers that register later
            // still receive it, then StarGroupRefreshEvent for this star, before sending the
            // creation notice with the current user's name.
            EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());
            EventBus.getDefault().post(new StarGroupRefreshEvent(mStarId));
            // 创建群 通知
            JrMessageUtils.sendGroupNotification(group.getId(), AccountManager.getInstance().current().getUserName() + " 创建了聊天室", null);
        } else {
            // 更新会话列表
            EventBus.getDefault().post(new GroupRefreshEvent("1"));
            // 更新群信息
            InfoEngine.updateGroupAndUserInfo(mGroupId);
        }

        // Closes the screen after either branch.
        finish();
    }

    /**
     * Submit is enabled only when the name and introduction are valid and, in addition, an image
     * is chosen (create) or the group has loaded (edit); for example, valid text with no image in
     * create mode leaves it grey and disabled.
     */
    private void refreshSubmit() {
        boolean canSubmit;
        if (mIsCreate) {
            canSubmit = mNameLegal && mIntroductLegal && !TextUtils.isEmpty(mImagePath);
        } else {
            canSubmit = mNameLegal && mIntroductLegal && mGroup != null;
        }

        tvOperate.setEnabled(canSubmit);
        tvOperate.setTextColor(ContextCompat.getColor(this, canSubmit ? R.color.text_blue : R.color.colorGrey3));
    }

    /**
     * requestCode is not checked, so any granted request opens the picker; the only request issued
     * here uses code 103.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        matisse();
    }

    /**
     * Shows a failure toast and leaves the picker closed.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtil.show(this, getString(R.string.request_permission_failed));
    }


}
