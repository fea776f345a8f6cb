/*
 * Screen for creating a new star group or editing an existing one, chosen by the injected mIsEdit
 * flag. initView injects the route extras, then either fills the form from mGroup or asks the
 * presenter for the star's roles, and wires live checks on the name and description. Tapping role
 * labels adds or removes ids in mSelectLabels. The picked image path and the classification come
 * back through onActivityResult. Pressing submit sets mMonitor, runs the field checks and calls
 * createStarGroup or editStarGroup on the presenter. The presenter's callbacks (refreshStarRoles,
 * newRoleDone, createSuccess, editSuccess) update the list or close the screen.
 */
package com.yh.jiran.module.star.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.star.StarEditDialog;
import com.yh.jiran.custom.text.EmojiFilterTextWatcher;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.eventbus.im.GroupRefreshEvent;
import com.yh.jiran.eventbus.im.StarGroupRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.GroupTypeBean;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.presenter.StarGroupCreatePresenterImpl;
import com.yh.jiran.module.star.view.adapter.LabelEditAdapter;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.jiran.utils.image.JrGlideEngine;
import com.yh.ui.recycler.FlowLayoutManager;
import com.yh.ui.utils.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/star/StarGroupCreateActivity")
public class StarGroupCreateActivity extends MvpActivity implements StarContract.StarGroupCreateView,
        EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_image)
    CircleImageView     ivImage;
    @BindView(R.id.tv_operate)
    AppCompatTextView   tvOperate;
    @BindView(R.id.edt_name)
    AppCompatEditText   edtName;
    @BindView(R.id.tv_name_notice)
    AppCompatTextView   tvNameNotice;
    @BindView(R.id.tv_name_count)
    AppCompatTextView   tvNameCount;
    @BindView(R.id.edt_desc)
    AppCompatEditText   edtDesc;
    @BindView(R.id.tv_desc_notice)
    AppCompatTextView   tvDescNotice;
    @BindView(R.id.recycler_label)
    RecyclerView        recyclerLabel;
    @BindView(R.id.layout_label)
    LinearLayout        layoutLabel;
    @BindView(R.id.iv_camera)
    AppCompatImageView  ivCamera;
    @BindView(R.id.tv_desc_count)
    AppCompatTextView   tvDescCount;
    @BindView(R.id.tv_visible_notice)
    AppCompatTextView   tvVisibleNotice;
    @BindView(R.id.tv_choose_type)
    AppCompatTextView   tvChooseType;
    @BindView(R.id.tv_all_visible)
    AppCompatTextView   tvAllVisible;
    @BindView(R.id.switch_all_visible)
    SwitchCompat        switchAllVisible;
    @BindView(R.id.tv_title)
    AppCompatTextView   tvTitle;
    @BindView(R.id.card_visible)
    CardView            cardVisible;
    @BindView(R.id.card_classify)
    CardView            cardClassify;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;
    /**
     * Adapter built on mStarRoles itself; after refreshStarRoles, the last entry is a "new"
     * placeholder label.
     */
    private LabelEditAdapter mAdapter;
    /**
     * Group being edited, filled from the "mGroup" extra by the route injector; it is read only
     * when mIsEdit is true.
     */
    @Autowired
    GroupInfoBean mGroup;
    @Autowired
    boolean      mIsEdit;
    /**
     * 是否是监督模式
     */
    private boolean                 mMonitor;
    /**
     * Created in initView; it receives every server call and answers through the
     * StarGroupCreateView methods.
     */
    private StarContract.StarGroupCreatePresenter mPresenter;
    /**
     * Read from the route extra of the same name and passed unchanged to newRole.
     */
    @Autowired
    String starVisibility;

    /**
     * Name limit used for the overshoot counter; checkName allows a trueLength of up to twice this
     * value, 30.
     */
    public static int STAR_NAME_COUNT = 15;
    /**
     * Description limit in characters, compared with String.length in both checkInput and
     * checkDesc.
     */
    public static int STAR_DESC_COUNT = 80;
    @Autowired
    String      mStarId;
    private String mPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Local path of the chosen picture; it stays null until the picker returns one, which makes
     * checkImage fail in create mode.
     */
    private String mImgPath;
    /**
     * Request code for the picker result, handled in onActivityResult.
     */
    public  final int REQUEST_CODE_STAR_PIC = 342;

    /**
     * Result-extra key under which the classify screen returns a GroupTypeBean.
     */
    public static final String STAR_GROUP_CLASSIFY             = "mClassify";
    public static final int    STAR_GROUP_CREATE_CLASSIFY_CODE = 34;

    /**
     * Stays null until the classify screen returns a value or checkClassify installs the default.
     */
    private GroupTypeBean          mClassify  = null;
    private List<LabelBean>        mStarRoles = new ArrayList<>();
    /**
     * Ids of the selected role labels; because it is a Set, adding the same id twice stores it
     * once.
     */
    private Set<String>            mSelectLabels;

    {
        mSelectLabels = new HashSet<>();
    }

    @Override
    protected int setContent() {
        return R.layout.activity_star_group_create_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before mIsEdit and mGroup are read below, because both come from the route
        // extras.
        ARouter.getInstance().inject(this);

        mPresenter = new StarGroupCreatePresenterImpl(this);

        if (mIsEdit){
            tvTitle.setText(getString(R.string.im_edit_star_group));
            GlideLoader.loadRoundStar(this, mGroup.getGroupImg(), ivImage);
            edtName.setText(mGroup.getGroupName());
            edtDesc.setText(mGroup.getGroupIntroduct());
            cardVisible.setVisibility(View.GONE);
            tvChooseType.setText(mGroup.getGroupTypeName());
            checkClassify();
        } else {
            tvTitle.setText(getString(R.string.im_create_star_group));
            GlideLoader.load(this, R.drawable.vector_place_holder, ivImage);
            // Create mode loads the star's roles; the answer arrives in refreshStarRoles.
            mPresenter.updateStarRoles(mStarId);
            cardVisible.setVisibility(View.VISIBLE);
        }
        TextUtil.setHint(this, edtName, getString(R.string.topic_star_name_hint), 16, R.color.colorGrey3);
        tvOperate.setText(getString(R.string.common_submit));
        edtDesc.addTextChangedListener(new EmojiFilterTextWatcher(edtDesc));
        // Edit mode starts with submit enabled because the fields are prefilled; create mode
        // starts with it disabled.
        refreshSubmit(mIsEdit);
        // Attaches the live watchers: 1 for the name, 2 for the description.
        checkInput(1);
        checkInput(2);

        initRecycler();
        initEvent();
    }

    private void initRecycler() {
        mAdapter = new LabelEditAdapter(mStarRoles);
        recyclerLabel.setAdapter(mAdapter);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(this, true);
        recyclerLabel.setLayoutManager(flowLayoutManager);
        recyclerLabel.setNestedScrollingEnabled(false);

        mAdapter.bindToRecyclerView(recyclerLabel);
    }

    private void initEvent() {
        // Checked means visible to everyone, so the role picker is hidden; unchecked shows it so
        // roles can be chosen.
        switchAllVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                layoutLabel.setVisibility(View.GONE);
            } else {
                layoutLabel.setVisibility(View.VISIBLE);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (adapter.getItemViewType(position)){
                // existing role label: toggle selection
                case 1:
                    AppCompatCheckedTextView checkedText = (AppCompatCheckedTextView) adapter.getViewByPosition
                            (position, R.id.check);
                    // The position indexes mStarRoles directly, which works because the adapter
                    // was built on this same list.
                    LabelBean bean = mStarRoles.get(position);
                    if (bean.check){
                        bean.check = false;
                        checkedText.setChecked(false);
                        mSelectLabels.remove(bean.id);
                    } else {
                        bean.check = true;
                        checkedText.setChecked(true);
                        mSelectLabels.add(bean.id);
                    }
                    // After the first submit attempt, re-runs the visibility check so the
                    // empty-list placeholder stays current.
                    if (mMonitor){
                        checkVisible();
                    }
                    break;
                // "new" entry: ask for a new role name
                case 2:
                    final StarEditDialog dialog = new StarEditDialog(this, 1, true);
                    dialog.positive((dlg, content) ->{
                        dlg.dismiss();
                        // The new role comes back through newRoleDone, which also selects it.
                        mPresenter.newRole(mStarId, content, starVisibility);
                    }).show();
                    break;
            }
        });
    }

    /**
     * Each call builds an Observable that emits the field's text on every change. setCancellable
     * detaches the watcher if the subscription is disposed.
     */
    @SuppressLint("CheckResult")
    private void checkInput(int type) {
        EditText view = (type == 1 ? edtName : edtDesc);
        AppCompatTextView countView = (type == 1 ? tvNameCount : tvDescCount);
        int mMaxInput = (type == 1 ? STAR_NAME_COUNT : STAR_DESC_COUNT);
        Observable.create(e -> {
            EmojiFilterTextWatcher watcher = new EmojiFilterTextWatcher(view) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    e.onNext(s.toString());
                }
            };
            view.addTextChangedListener(watcher);

            e.setCancellable(() -> view.removeTextChangedListener(watcher));
        }).subscribe(content -> {
            int nowLen = ((String) content).length();
            // For the name, the counter shows the overshoot as a negative number; for example, 18
            // characters gives 15 - 18 = -3. For the description it shows a fixed message, and
            // within the limit it shows nothing.
            String noticeStr = type == 1 ? String.valueOf(mMaxInput - nowLen) : getString(R.string
                    .im_input_group_introduct);
            countView.setText(mMaxInput - nowLen >= 0 ? "" : noticeStr);

            // Before the first submit press, this only toggles the submit button: it is enabled
            // when both this field and the other field are non-empty. After the press, it
            // refreshes this field's notice instead and leaves the button as it is.
            if (mMonitor){
                if (type == 1) {
                    checkName((String) content);
                } else {
                    checkDesc((String) content);
                }
            } else {
                refreshSubmit(nowLen > 0 && !TextUtils.isEmpty((type == 1 ? edtDesc : edtName).getText().toString()));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_image, R.id.tv_operate, R.id.iv_camera, R.id.tv_choose_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_image:
            case R.id.iv_camera:
                if (EasyPermissions.hasPermissions(this, mPermission)) {
                    matisse();
                } else {
                    // The request code 106 is not checked when the permission is granted; any
                    // grant opens the picker.
                    EasyPermissions.requestPermissions(this, "需要权限打开相册", 106, mPermission);
                }
                break;
            case R.id.tv_operate:
                // From now on, input changes run the field checks instead of refreshSubmit.
                mMonitor = true;
                boolean imageNotice = checkImage();
                boolean nameNotice = checkName(edtName.getText().toString());
                boolean descNotice = checkDesc(edtDesc.getText().toString());
                boolean classifyNotice = checkClassify();
                boolean visibleNotice = checkVisible();
                // All five checks run before this test, so every field shows its notice at once.
                // checkClassify and checkVisible return true in every branch, so the image, name
                // and description checks decide.
                if ((imageNotice) & (nameNotice & descNotice & classifyNotice & visibleNotice)) {

                    String name = edtName.getText().toString().trim();
                    String desc = edtDesc.getText().toString().trim();
                    if (!mIsEdit){
                        // Not null here, because checkClassify above sets the "no_classify"
                        // default in create mode when nothing was chosen.
                        String typeId = mClassify.getId();
                        ArrayList<String> idList = new ArrayList<>(mSelectLabels);
                        String userId = AccountManager.getInstance().current().getUserId();

                        Log.d("StarGroupDev", "StarGroupCreateActivity: create: typeId == " + typeId + ", mClassify == " +
                                mClassify);
                        // Visibility is "1" when the all-visible switch is on and "2" otherwise;
                        // idList holds the selected role ids in the Set's iteration order.
                        mPresenter.createStarGroup(mImgPath, desc, name, typeId,
                                switchAllVisible.isChecked() ? "1" : "2", mStarId, idList, userId);
                    } else {
                        // Prefers a newly chosen classification, then the group's current type id,
                        // then "no_classify". For example, with no choice and a null groupTypeId,
                        // "no_classify" is sent.
                        String typeId = mClassify != null ? mClassify.getId() : mGroup.getGroupTypeId();
                        typeId = typeId == null ? "no_classify" : typeId;
                        Log.d("StarGroupDev", "StarGroupCreateActivity: edit: typeId == " + typeId + ", mClassify == " +
                                mClassify + "groupTypeId == " + mGroup.getGroupTypeId());
                        // Visibility and restriction are resent unchanged from mGroup, because the
                        // visibility card is hidden in edit mode.
                        mPresenter.editStarGroup(mImgPath, mGroup.getId(), name, desc, typeId, mGroup
                                .getGroupVisibility(), mGroup.getRestrictOthers());
                    }
                }
                break;
            case R.id.tv_choose_type:
                // The chosen classification returns to onActivityResult under request code 34.
                ARouter.getInstance()
                        .build("/star/StarGroupClassifyActivity")
                        .withString("mStarId", mStarId)
                        .navigation(this, STAR_GROUP_CREATE_CLASSIFY_CODE);
        }
    }

    @Override
    public void refreshStarRoles(List<LabelBean> list) {
        // Replaces the whole list and appends a "new" label at the end, the entry that opens the
        // add-role dialog.
        mStarRoles.clear();
        mStarRoles.addAll(list);
        mStarRoles.add(new LabelBean("new"));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void createSuccess(GroupInfoBean bean) {
        InfoEngine.refreshGroupAndUserInfoCache(bean);
        // The chat title falls back to getGroupNameAll when getGroupName is empty.
        RongIM.getInstance().startGroupChat(this, bean.getId(), TextUtils.isEmpty(bean.getGroupName()) ? bean.getGroupNameAll() : bean.getGroupName());
        // Posted sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());
        EventBus.getDefault().post(new StarGroupRefreshEvent(mStarId));
        JrMessageUtils.sendGroupNotification(bean.getId(), AccountManager.getInstance().current().getUserName() +
                " 创建了聊天室", null);
        finish();
    }

    @Override
    public void editSuccess() {
        // Tells group listeners to refresh, then updates the cached info for the edited group
        // before closing.
        EventBus.getDefault().post(new GroupRefreshEvent("1"));
        InfoEngine.updateGroupAndUserInfo(mGroup.getId());
        finish();
    }

    @Override
    public void newRoleDone(LabelBean content) {
        // Inserts before the trailing "new" entry so that entry stays last, and marks the role
        // selected. For example, with 3 roles plus "new", the role goes to index 3 and "new" moves
        // to 4.
        mStarRoles.add(mStarRoles.size() - 1, content);
        content.check = true;
        mSelectLabels.add(content.id);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The button stays visible in both states; only its colour and enabled flag change.
     */
    private void refreshSubmit(boolean r) {
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setTextColor(ContextCompat.getColor(this, r ? R.color.text_blue : R.color.colorGrey2));
        tvOperate.setEnabled(r);
    }

    /**
     * Edit mode always passes, since the group already has an image. Create mode needs a picked
     * path and shows the orange camera icon until one exists.
     */
    private boolean checkImage() {
        if (!mIsEdit) {
            ivCamera.setImageResource(TextUtils.isEmpty(mImgPath) ? R.drawable.vector_camera_orange : R.drawable
                    .vector_camera);
        }
        return mIsEdit || !TextUtils.isEmpty(mImgPath);
    }


    /**
     * An empty name shows the notice and fails. Otherwise the notice is cleared, and the name
     * passes when its trueLength is at most 30.
     */
    private boolean checkName(String name) {
        boolean isPass = false;
        if (TextUtils.isEmpty(name)) {
            tvNameNotice.setText(getString(R.string.topic_star_name_notice));
        } else {
            tvNameNotice.setText("");
            isPass = com.yh.core.utils.TextUtil.trueLength(name) > STAR_NAME_COUNT * 2 ? false : true;
        }
        return isPass;
    }

    /**
     * Returns true in every case. In create mode with nothing chosen, it installs a "no_classify"
     * default. Otherwise it styles the label and shows the chosen type, or the group's current
     * one.
     */
    private boolean checkClassify(){
        if (!mIsEdit && mClassify == null){
            mClassify = new GroupTypeBean("no_classify", getString(R.string.star_group_no_classify));
            tvChooseType.setText(mClassify.getGroupTypeName());
        } else {
            tvChooseType.setTextColor(ContextCompat.getColor(this, R.color.textDark1));
            tvChooseType.setTextSize(16);
            tvChooseType.setText(mClassify != null ? mClassify.getGroupTypeName() : mGroup.getGroupTypeName());
        }
        return true;
    }

    /**
     * Returns true in every branch. When roles are needed, it shows the tvNull placeholder if the
     * role list is empty and the role list otherwise.
     */
    private boolean checkVisible() {
        if (mIsEdit || switchAllVisible.isChecked()){
            return true;
        } else if (mStarRoles == null || mStarRoles.size() == 0){
            recyclerLabel.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
            return true;
        } else {
            recyclerLabel.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Empty text shows the notice and fails; otherwise the text passes when its length is at most
     * 80.
     */
    private boolean checkDesc(String desc) {
        boolean isPass = false;
        if (TextUtils.isEmpty(desc)) {
            tvDescNotice.setVisibility(View.VISIBLE);
        } else {
            tvDescNotice.setVisibility(View.INVISIBLE);
            isPass = desc.length() > STAR_DESC_COUNT ? false : true;
        }
        return isPass;
    }

    /**
     * Opens the picker limited to JPEG, BMP and PNG with a single selection; the result returns
     * with REQUEST_CODE_STAR_PIC.
     */
    private void matisse() {
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.BMP);
        mimeTypeSet.add(MimeType.PNG);
        Matisse.from(StarGroupCreateActivity.this)
                .choose(mimeTypeSet)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(350)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f) // 缩略图的比例
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new JrGlideEngine())
                .forResult(REQUEST_CODE_STAR_PIC);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        matisse();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        toastError(getString(R.string.request_permission_failed));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous classification or image stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case STAR_GROUP_CREATE_CLASSIFY_CODE:
                    if (data != null){
                        // checkClassify then redraws the label with the returned classification.
                        mClassify = data.getParcelableExtra(STAR_GROUP_CLASSIFY);
                        checkClassify();
                    }
                    break;
                case REQUEST_CODE_STAR_PIC:
                    // Only the first path is used, which matches maxSelectable(1); checkImage then
                    // clears the orange camera hint.
                    List<String> paths = Matisse.obtainPathResult(data);
                    if (paths != null && paths.size() > 0) {
                        GlideLoader.loadRoundStar(this, paths.get(0), ivImage);
                        mImgPath = paths.get(0);
                        checkImage();
                    }
                    break;
            }

        }
    }
}
