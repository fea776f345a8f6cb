/*
 * Screen for editing who may publish dynamics in a star (type 1), or who may see (type 3) or speak
 * in (type 4) a chat room. initView copies the route extras, sets the texts and function type,
 * builds two lists and asks the presenter for the current settings, which come back through
 * refreshUi. The "all" switch, the role switches, the member remove buttons and
 * StarPermissionAddMembersEvent all send edits through the presenter. The presenter answers
 * through the three Done callbacks. Those callbacks roll back a failed switch, patch one row or
 * reload the lists, using the positions and switch saved at the last click.
 */
package com.yh.jiran.module.star.view;

import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.eventbus.StarGroupShareButtonRefreshEvent;
import com.yh.jiran.eventbus.StarPermissionAddMembersEvent;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.PermissionBean;
import com.yh.jiran.module.star.model.entity.PermissionListData;
import com.yh.jiran.module.star.presenter.PermissionListPresenterImpl;
import com.yh.jiran.module.star.view.adapter.PermissionRoleAdapter;
import com.yh.jiran.module.star.view.adapter.PermissionUserAdapter;
import com.yh.ui.recycler.ThinDividerItemDecor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/star/StarPermissionsActivity")
public class StarPermissionsActivity extends MvpActivity implements StarContract.PermissionsView {

    // 类型
    public static final int PERMISSION_DYNAMIC_TWEET = 1;
    /**
     * These values are matched against mType. Value 2 has no constant, so it falls to the default
     * branches like any unknown type.
     */
    public static final int PERMISSION_GROUP_VISIBILITY = 3;
    public static final int PERMISSION_GROUP_SPEAK = 4;

    @Autowired
    int mType;
    @Autowired
    String mStarId;
    @Autowired
    String mGroupId;
    /**
     * Holds the star id for type 1 and the group id for types 3 and 4, and is sent with global and
     * per-id edits. The default branch never sets it.
     */
    private String mRelationId;

    AppCompatTextView tvTitle;
    AppCompatTextView tvOperate;
    SwitchCompat switchAll;
    AppCompatTextView tvAll;
    AppCompatCheckedTextView checkLabel;
    RecyclerView recyclerRole;
    LinearLayout layoutLabel;
    AppCompatCheckedTextView checkMember;
    LinearLayout layoutMember;
    RecyclerView recyclerUser;

    // 动态发布{1}、好友邀请{2}、聊天室可见{3}、聊天室发言{4}
    private String mFunctionType;  // 1-4
    private PermissionRoleAdapter mRoleAdapter;
    /**
     * After any refreshUi call that rebuilds the list, index 0 holds a fixed entry with id "host"
     * and a default name, followed by the server roles.
     */
    private List<PermissionBean> mRoles = new ArrayList<>();
    private PermissionUserAdapter mUserAdapter;
    /**
     * After each refreshUi rebuild, the last entry is the "添加成员" item. Member entries come before
     * it.
     */
    private List<PermissionBean> mUsers = new ArrayList<>();
    private StarContract.PermissionsPresenter mPresenter;
    /**
     * Saved by the click listeners and read by the Done callbacks, so a reply applies to the row
     * that was clicked. Both are -1 until the first click.
     */
    private int mCurRolePos = -1;
    private int mCurUserPos = -1;
    private CompoundButton mCurSwitch;

    /**
     * When false, the switch listener changes only the visibility of the sections and sends no
     * global edit. refreshUi and the rollback clear it around their own setChecked or toggle
     * calls.
     */
    private boolean mGlobalToggle = true;
    /**
     * When false, the role check listener sends no edit. The flag stays false while a failed role
     * switch is flipped back.
     */
    private boolean mRoleToggle = true;

    @Override
    protected int setContent() {
        return R.layout.activity_star_permissions_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // No committed binding for this screen: its views are looked up here.
        tvTitle = findViewById(R.id.tv_title);
        tvOperate = findViewById(R.id.tv_operate);
        switchAll = findViewById(R.id.switch_all);
        tvAll = findViewById(R.id.tv_all);
        checkLabel = findViewById(R.id.check_label);
        recyclerRole = findViewById(R.id.recycler_label);
        layoutLabel = findViewById(R.id.layout_label);
        checkMember = findViewById(R.id.check_member);
        layoutMember = findViewById(R.id.layout_member);
        recyclerUser = findViewById(R.id.recycler_member);
        for (int id : new int[]{R.id.iv_back, R.id.check_label, R.id.check_member}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        EventBus.getDefault().register(this);
        // Must run before the switch below, because mType, mStarId and mGroupId are null or 0
        // until the extras are copied.
        ARouter.getInstance().inject(this);
        mPresenter = new PermissionListPresenterImpl(this);

        switch (mType) {
            case PERMISSION_DYNAMIC_TWEET:  // 1
                tvTitle.setText("发布动态权限");
                tvAll.setText("所有人可发布动态");
                checkLabel.setText("允许以下身份发布动态");
                checkMember.setText("允许以下成员发布动态");

                mFunctionType = "1";
                mRelationId = mStarId;
                break;
            case PERMISSION_GROUP_VISIBILITY:  // 3
                tvTitle.setText("聊天室对谁可见");
                tvAll.setText("所有成员可见");
                checkLabel.setText("以下身份可见");
                checkMember.setText("以下成员可见");

                mFunctionType = "3";
                mRelationId = mGroupId;
                break;
            case PERMISSION_GROUP_SPEAK:  // 4
                tvTitle.setText("聊天室发言权限");
                tvAll.setText("所有成员可发言");
                checkLabel.setText("以下身份可发言");
                checkMember.setText("以下成员可发言");
                mFunctionType = "4";
                mRelationId = mGroupId;
                break;
            // Any other type uses function type "2" and keeps the layout's texts and a null
            // mRelationId.
            default:
                mFunctionType = "2";
                break;
        }

        initRecycler();
        initEvent();
        // The first load passes false, so refreshUi rebuilds both the role list and the user list.
        mPresenter.updateRoleAndUserList(false, mFunctionType, mGroupId, mStarId);
    }

    private void initRecycler() {
        recyclerRole.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRoleAdapter = new PermissionRoleAdapter(mRoles);
        recyclerRole.setAdapter(mRoleAdapter);
        recyclerRole.addItemDecoration(new ThinDividerItemDecor(this,
                LinearLayoutManager.VERTICAL));
        mRoleAdapter.bindToRecyclerView(recyclerRole);

        recyclerUser.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mUserAdapter = new PermissionUserAdapter(mUsers);
        recyclerUser.setAdapter(mUserAdapter);
        recyclerUser.addItemDecoration(new ThinDividerItemDecor(this,
                LinearLayoutManager.VERTICAL));
        mUserAdapter.bindToRecyclerView(recyclerUser);
    }

    private void initEvent() {
        // Turning "all" on hides both sections, and turning it off shows them. Value "1" means
        // everyone is allowed and "2" means the listed roles and members only.
        switchAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            layoutLabel.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            layoutMember.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            if (mGlobalToggle) {
                mPresenter.setGlobalPermission(mFunctionType, mRelationId,
                        isChecked ? "1" : "2");
            }
        });

        // Each role switch edits one role id. The switch and its position are saved so that
        // switchRolePermissionDone can undo or patch that row.
        mRoleAdapter.setOnCheckChangedListener((view, isChecked, position) -> {
            List<String> users = new ArrayList<>();
            users.add(mRoles.get(position).getRoleId());
            mCurSwitch = view;
            mCurRolePos = position;
            if (mRoleToggle) {
                editPermissions(true, users, isChecked);
            }
        });

        // Only the trailing add item opens the member picker. The picker gets the same star, group
        // and type, so the matching event comes back to addPermissionUsersEvent.
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 2: "添加成员" item
            if (adapter.getItemViewType(position) == 2) {
                ARouter.getInstance().build("/star/StarAddMemberActivity")
                        .withString("mStarId", mStarId)
                        .withString("mGroupId", mGroupId)
                        .withInt("mType", mType)
                        .navigation();
            }
        });

        // The position is saved before the type check, and switchUserPermissionDone uses it to
        // remove the row after a successful delete.
        mUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mCurUserPos = position;
            // 1: member item, child click removes the member
            if (adapter.getItemViewType(position) == 1) {
                List<String> users = new ArrayList<>();
                users.add(mUsers.get(position).getUserId());
                editPermissions(false, users, false);
            }
        });
    }

    /**
     * Turns the screen type into the edit codes. The tens digit follows the type, and the last
     * digit is 0 to add and 1 to remove. operateType is "2" for roles and "1" for members. For
     * example, removing one member from speaking (type 4) sends type "41", operateType "1" and
     * functionType "2". For the default type all three codes stay empty.
     */
    private void editPermissions(boolean isRole, List<String> ids, boolean isAdd) {
        String type = "";
        String operateType = "";
        String functionType = "";
        switch (mType) {
            case PERMISSION_DYNAMIC_TWEET:
                type = isAdd ? "10" : "11";
                operateType = isRole ? "2" : "1";
                functionType = "1";
                break;
            case PERMISSION_GROUP_VISIBILITY:  // 3
                type = isAdd ? "30" : "31";
                operateType = isRole ? "2" : "1";
                functionType = "2";
                break;
            case PERMISSION_GROUP_SPEAK:  // 4
                type = isAdd ? "40" : "41";
                operateType = isRole ? "2" : "1";
                functionType = "2";
                break;
            default:
                break;
        }
        mPresenter.setPermissions(type, mFunctionType, operateType, ids,
                mRelationId, functionType);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.check_label:
                // The visibility is chosen from the state before toggle, so the checked state
                // means the section is expanded. For example, a checked label hides its list and
                // then becomes unchecked.
                recyclerRole.setVisibility(checkLabel.isChecked() ? View.GONE : View.VISIBLE);
                checkLabel.toggle();
                break;
            case R.id.check_member:
                recyclerUser.setVisibility(checkMember.isChecked() ? View.GONE : View.VISIBLE);
                checkMember.toggle();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUi(boolean isChange, PermissionListData data) {
        // The field that is read depends on the function type. Only the value "1" means everyone,
        // and an empty or missing value counts as not all.
        boolean isAll = false;
        switch (mFunctionType) {
            case "1":  // 1-动态
                if (!TextUtils.isEmpty(data.dynamicPermissions)) {
                    isAll = "1".equals(data.dynamicPermissions);  // 1全部
                }
                break;
            case "3":  // 3-可见
                if (!TextUtils.isEmpty(data.groupVisibility)) {
                    isAll = "1".equals(data.groupVisibility);
                }
                break;
            case "4":  // 4-发言
                if (!TextUtils.isEmpty(data.speakPermissions)) {
                    isAll = "1".equals(data.speakPermissions);
                }
                break;
            default:
                break;
        }
        // setChecked fires the switch listener when the state changes. The flag is cleared so that
        // loading only updates the sections and sends nothing through setGlobalPermission.
        mGlobalToggle = false;
        switchAll.setChecked(isAll);
        mGlobalToggle = true;

        // When "all" is on, the lists are left unchanged and the sections stay as the switch
        // listener last set them.
        if (!isAll) {
            checkLabel.setChecked(true);
            recyclerRole.setVisibility(View.VISIBLE);
            // A reload after adding members passes true, which keeps the role rows and their
            // switch states and rebuilds only the members.
            if (!isChange) {
                mRoles.clear();
                String roleName = "";
                if ("1".equals(mFunctionType)) {
                    roleName = "默认可发布";
                } else if ("2".equals(mFunctionType)) {
                    roleName = "默认可邀请";
                } else if ("3".equals(mFunctionType)) {
                    roleName = "默认可见";
                } else if ("4".equals(mFunctionType)) {
                    roleName = "默认可发言";
                }
                mRoles.add(new PermissionBean("host", roleName));
                if (data.roleList != null) {
                    mRoles.addAll(data.roleList);
                }
                mRoleAdapter.notifyDataSetChanged();
            }

            checkMember.setChecked(true);
            recyclerUser.setVisibility(View.VISIBLE);
            mUsers.clear();
            if (data.userList != null) {
                mUsers.addAll(data.userList);
            }
            // The add item is appended after the server members, so it always sits last and the
            // click listener can tell it apart by its view type.
            mUsers.add(new PermissionBean("add", "添加成员"));
            mUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void switchRolePermissionDone(boolean toggle, String functionPower) {
        mRoleToggle = toggle;
        if (!mRoleToggle) {
            mCurSwitch.toggle();
            mRoleToggle = true;
        } else {
            mRoles.get(mCurRolePos).setFunctionPower(functionPower);
            mRoleAdapter.notifyItemChanged(mCurRolePos);
        }
    }

    @Override
    public void switchUserPermissionDone(boolean isSuccess, String functionPower) {
        // The last digit of the returned code tells the action apart. For example, "30" % 10 is 0,
        // so members were added and the list is reloaded. "31" % 10 is 1, so the saved row is
        // removed locally.
        int userType = Integer.parseInt(functionPower) % 10;
        boolean isAdd = userType == 0;
        if (isSuccess) {
            if (isAdd) {
                mPresenter.updateRoleAndUserList(true, mFunctionType, mGroupId, mStarId);
            } else {
                mUsers.remove(mCurUserPos);
                mUserAdapter.notifyItemRemoved(mCurUserPos);
            }
        }
    }

    @Override
    public void switchGlobalPermissionDone(boolean toggle) {
        mGlobalToggle = toggle;
        if (!mGlobalToggle) {
            switchAll.toggle();
            mGlobalToggle = true;
        } else {
            mPresenter.updateRoleAndUserList(false, mFunctionType, mGroupId, mStarId);
            // 聊天室可见，发送事件
            if ("3".equals(mFunctionType)) {
                EventBus.getDefault().post(new StarGroupShareButtonRefreshEvent(
                        switchAll.isChecked(), mGroupId));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addPermissionUsersEvent(StarPermissionAddMembersEvent event) {
        // The add-members event is handled only for this screen's type, and the chosen ids are
        // sent as a member add.
        if (event.getType() == mType) {
            editPermissions(false, event.getUserIds(), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a finished screen receives no more
        // add-members events.
        EventBus.getDefault().unregister(this);
    }
}
