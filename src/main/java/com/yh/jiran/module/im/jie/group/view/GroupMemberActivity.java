/*
 * Shows a group's members in a searchable list with the host moved to the top, and lets a viewer
 * whose group identity is "1" or "2" mute, unmute or remove other members. initView injects the
 * group id and the viewer's identity from the launching intent and builds the list. It then asks
 * GroupMemberPresent for the full member list and separately fetches group details into mGroup.
 * refreshUi, the GroupMemberView callback, refills mDatas, the same list the adapter draws from.
 * Mute and remove actions each confirm in a JrDialog, call CommonApi, then send group
 * notifications and reload the list.
 */
package com.yh.jiran.module.im.jie.group.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.SoftKeyUtil;
import com.yh.core.utils.TimeUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.member.GroupMemberOperateDialog;
import com.yh.jiran.custom.dialog.member.callback.MemberOperationType;
import com.yh.jiran.custom.dialog.member.callback.MuteClickListener;
import com.yh.jiran.custom.search.YSearchEdit;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.group.present.GroupMemberPresent;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 群成员展示界面
 */
@Route(path = "/msg/GroupMemberActivity")
public class GroupMemberActivity extends MvpActivity implements ImContract.GroupMemberView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.recycler_member)
    RecyclerView recyclerMember;
    @BindView(R.id.layout_frame)
    FrameLayout layoutFrame;
    @BindView(R.id.edt_search)
    YSearchEdit edtSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_nav)
    LinearLayout layoutNav;
    /**
     * Grey overlay shown while a search is being typed; tapping it cancels the search, just as
     * tv_cancel does.
     */
    @BindView(R.id.tv_grey_fg)
    AppCompatTextView tvGreyFg;
    /**
     * Shown in place of the list when a load returns no members.
     */
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;

    /**
     * Filled from the "mGroupId" intent extra by ARouter.inject in initView; every request in this
     * screen is keyed by it.
     */
    @Autowired
    String mGroupId;
    /**
     * The viewer's own identity in the group; only "1" or "2" makes the adapter show per-member
     * operations and mute status.
     */
    @Autowired
    String mGroupIdentity;
    private GroupMemberPresent mPresenter;
    /**
     * Backing list passed to the adapter; it is edited in place and never replaced, so the adapter
     * keeps seeing the current rows and the positions from click callbacks index into it.
     */
    private List<GroupUserBean> mDatas = new ArrayList<>();
    private GroupMemberAdapter mAdapter;
    /**
     * Group details from getGroupInfo; this stays null until that request succeeds, and while it
     * is null, notifications use empty group and star names.
     */
    private GroupInfoBean mGroup;
    /**
     * True when the list on screen came from a non-empty search word, so cancelling a search
     * reloads only when needed.
     */
    private boolean mInSearch;


    @Override
    protected void initView() {
        super.initView();
        // Must run before anything reads mGroupId or mGroupIdentity, which stay null until
        // injection copies the intent extras.
        ARouter.getInstance().inject(this);
        mPresenter = new GroupMemberPresent(this);
        tvTitle.setText(getString(R.string.im_group_member));
        tvOperate.setText(getString(R.string.common_done));
        tvOperate.setVisibility(View.INVISIBLE);
        initList();
        initSearch();
        initClick();
        // An empty search word asks for the full member list; the keyboard's search action passes
        // the typed text instead.
        mPresenter.updateData(mGroupId, "");
        getGroupInfo();
        // Hides the keyboard 100 ms after setup rather than at once, closing it if the search
        // field has taken focus by then.
        new Handler().postDelayed(() -> SoftKeyUtil.hideSoftKeyboard(GroupMemberActivity.this, edtSearch), 100);
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new GroupMemberAdapter(R.layout.show_member_list_item, mDatas);
        recyclerMember.setLayoutManager(manager);
        recyclerMember.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerMember);
        recyclerMember.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void initSearch() {
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a search; returning false for any other
            // action leaves it to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPresenter.updateData(mGroupId, edtSearch.getText().toString());
                // The typed text is sent as the filter, and the overlay is hidden so the results
                // can be seen and tapped.
                tvGreyFg.setVisibility(View.GONE);
                SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
                return true;
            }
            return false;
        });
    }

    private void initClick() {
        // Tapping a row opens that member's home page; position indexes mDatas because that list
        // is the adapter's data.
        mAdapter.setOnItemClickListener((adapter, view, position) -> Jumper.toUserHome(mDatas.get(position).getUserId()));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_more_operates:
                    //更多操作(移除 禁言)
                    operate(position);
                    break;
                case R.id.iv_talk:
                    //发起私聊
                    AccountManager.getInstance().requestPhoneBind(() -> {
                        RongIM.getInstance().startPrivateChat(GroupMemberActivity.this, mDatas.get(position).getUserId(), mDatas.get(position).getUserName());
                        EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());
                    });
                    break;
                default:
                    break;
            }
        });
    }

    private void operate(int position) {
        //根据该成员的禁言状态来区分展示解除禁言或是禁言的弹窗
        MemberOperationType dialogType = TextUtils.isEmpty(mDatas.get(position).getOperationState()) ? MemberOperationType.MUTE : MemberOperationType.RELIEVE_MUTE;
        GroupMemberOperateDialog dialog = new GroupMemberOperateDialog(this, dialogType);
        // Each dialog button passes a ban type to muteMember: "1" for a three-day mute, "2" for a
        // permanent one and "3" to lift the mute; the remove button goes to removeMember.
        dialog.remove(dialog1 -> removeMember(position))
                .mute(new MuteClickListener() {
                    @Override
                    public void temp(Dialog dialog) {
                        muteMember(position, "1");

                    }

                    @Override
                    public void forever(Dialog dialog) {
                        muteMember(position, "2");
                    }
                })
                .relieveMute(dialog12 -> muteMember(position, "3"))
                .show();
    }

    /**
     * Builds the confirmation and result texts from banType, asks for confirmation, then calls
     * CommonApi.muteInGroup; the member is read from mDatas now, so a list reload while the dialog
     * is open does not change who is affected.
     */
    private void muteMember(int position, String banType) {
        GroupUserBean operator = mDatas.get(position);
        String dialogTitle = "0";
        String dialogText = "";
        String notifyText;
        String notiContent;
        if ("3".equals(banType)) {
            dialogTitle = "解除禁言";
        } else {
            dialogTitle = "禁言";
        }
        // Any banType other than "1" or "2" is treated as lifting the mute, with an empty group
        // notification text.
        switch (banType) {
            case "1":
                dialogText = "确定要将 " + operator.getUserName() + " 禁言3天吗？";
                notifyText = "你已将 " + operator.getUserName() + " 禁言3天";
                notiContent = operator.getUserName() + " 用户被禁言3天";
                break;
            case "2":
                dialogText = "确定要将 " + operator.getUserName() + " 永久禁言吗？";
                notifyText = "你已将 " + operator.getUserName() + " 禁言";
                notiContent = operator.getUserName() + " 用户被永久禁言";
                break;
            default:
                dialogText = "确定要解除 " + operator.getUserName() + " 的禁言吗？";
                notifyText = "解禁成功";
                notiContent = "";
                break;
        }
        JrDialog dialog = new JrDialog(this);
        dialog.title(dialogTitle).message(dialogText)
                .positive((dialog1, which) -> {
                    CommonApi.muteInGroup(mGroupId, operator.getUserId(), banType, new JrNetCallback() {
                        @Override
                        public void success() {
                            // The group name falls back to getGroupNameAll when getGroupName is
                            // empty; both names are empty when mGroup has not loaded.
                            String groupName = mGroup == null ? "" : TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName();
                            String starName = mGroup == null || TextUtils.isEmpty(mGroup.getStarName()) ? "" : mGroup.getStarName();
                            // Lifting a mute leaves notiContent empty, so no notification is sent
                            // here; its notice is sent in the switch below instead.
                            if (!TextUtils.isEmpty(notiContent)) {
                                JrMessageUtils.sendGroupNotification(mGroupId, notiContent, null);
                            }
                            ToastUtil.show(GroupMemberActivity.this, notifyText);
                            // Reloading the full list refreshes the member's mute status, which
                            // the adapter shows.
                            mPresenter.updateData(mGroupId, "");
                            switch (banType) {
                                case "1":
                                    JrMessageUtils.sendGroupMute(operator.getUserId(), groupName, mGroupId, starName, "3天");
                                    break;
                                case "2":
                                    JrMessageUtils.sendGroupMute(operator.getUserId(), groupName, mGroupId, starName, "永久");
                                    break;
                                default:
                                    JrMessageUtils.sendGroupNotification(mGroupId, operator.getUserName() + " 禁言被解除", null);
                                    JrMessageUtils.sendRelieveGroupMute(operator.getUserId(), groupName, mGroupId, starName);
                                    break;
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            toastError(msg);
                        }

                        @Override
                        public void error(String msg) {
                            toastError("");
                        }
                    });
                    // The dialog closes as soon as the request starts; the result is reported
                    // later by toast.
                    dialog1.dismiss();
                })
                .negative()
                .show();
    }

    private void removeMember(int position) {
        GroupUserBean operator = mDatas.get(position);
        JrDialog dialog = new JrDialog(this);
        dialog.title("移除成员")
                .message("确定将该成员移除聊天室？")
                .positive((dialog1, which) -> {
                    // On success the removed member gets a removal message and the group gets a
                    // notice. InfoEngine.updateGroupAndUserInfo is then called for the group, and
                    // the full list is reloaded.
                    CommonApi.removeGroupMember(mGroupId, operator.getUserId(), new JrNetCallback() {
                        @Override
                        public void success() {
                            String groupName = mGroup == null ? "" : TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName();
                            String starName = mGroup == null || TextUtils.isEmpty(mGroup.getStarName()) ? "" : mGroup.getStarName();
                            // Uses the member captured when the dialog was shown, so the
                            // removed member's id and name are used.
                            JrMessageUtils.sendOutGroup(operator.getUserId(), groupName, starName);
                            JrMessageUtils.sendGroupNotification(mGroupId, operator.getUserName() + " 用户被移除", null);
                            ToastUtil.show(GroupMemberActivity.this, "你已成功将" + operator.getUserName() + "移出聊天室");
                            InfoEngine.updateGroupAndUserInfo(mGroupId);
                            mPresenter.updateData(mGroupId, "");
                        }

                        @Override
                        public void fail(String msg) {
                            toastError(msg);
                        }

                        @Override
                        public void error(String msg) {
                            toastError("");
                        }
                    });
                    dialog1.dismiss();
                })
                .negative().show();
    }

    @SuppressLint("CheckResult")
    private void getGroupInfo() {
        // Fetches group details on the io scheduler and handles the result on the main thread,
        // composed with bindToLifecycle so the request is tied to the activity's lifecycle.
        NetWorks.getMessageApi()
                .getGroupInfo(BodyCreator.get("groupId", mGroupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(groupInfoBeanReturnData -> {
                    // Only a zero response code stores the data; other codes leave mGroup as it
                    // was, and a request error shows a generic error toast.
                    if (groupInfoBeanReturnData.code == 0) {
                        mGroup = groupInfoBeanReturnData.data;
                    }
                }, throwable -> toastError(""));
    }

    @Override
    public void refreshUi(List<GroupUserBean> list, String inputWord) {
        // Records whether this list is a search result before the list is replaced; searchCancel
        // reads this flag.
        mInSearch = !TextUtils.isEmpty(inputWord);
        mDatas.clear();
        // A null or empty list shows tvNull and hides the list, and mDatas stays empty.
        if (list == null || list.size() == 0) {
            tvNull.setVisibility(View.VISIBLE);
            recyclerMember.setVisibility(View.GONE);
        } else {
            tvNull.setVisibility(View.GONE);
            recyclerMember.setVisibility(View.VISIBLE);
            // topHost reorders the received list itself before its items are copied into mDatas.
            mDatas.addAll(topHost(list));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 方法描述: 将房主置顶
     **/
    private List<GroupUserBean> topHost(List<GroupUserBean> members) {
        // Moves the first member with identity "1" to the front and keeps the others in order: for
        // [A, B, H, C] the result is [H, A, B, C]. With no such member the list is returned
        // unchanged.
        for (int i = 0; i < members.size(); i++) {
            if ("1".equals(members.get(i).getGroupIdentity())) {
                GroupUserBean host = members.get(i);
                members.remove(i);
                members.add(0, host);
                break;
            }
        }
        return members;
    }

    /**
     * Handles the back button, the search field and the two ways of leaving search, telling them
     * apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.edt_search, R.id.tv_cancel, R.id.tv_grey_fg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.edt_search:
                searchReady();
                break;
            case R.id.tv_cancel:
            case R.id.tv_grey_fg:
                searchCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Tapping the search field swaps the navigation bar for the cancel button and overlay; no
     * request is made until the keyboard's search action.
     */
    private void searchReady() {
        layoutNav.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvGreyFg.setVisibility(View.VISIBLE);
    }

    private void searchCancel() {
        layoutNav.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvGreyFg.setVisibility(View.GONE);
        edtSearch.setText("");
        SoftKeyUtil.hideSoftKeyboard(this, edtSearch);
        // Only a search result on screen needs replacing with the full list; if no search ran, the
        // visible list is already complete.
        if (mInSearch) {
            mPresenter.updateData(mGroupId, "");
        }
    }

    @Override
    protected int setContent() {
        return R.layout.activity_group_member;
    }


    /**
     * Row adapter for members; as an inner class it reads the activity's mGroupIdentity and
     * mUserId for each row.
     */
    public class GroupMemberAdapter extends BaseQuickAdapter<GroupUserBean, BaseViewHolder> {

        public GroupMemberAdapter(int layoutResId, @Nullable List<GroupUserBean> data) {
            super(layoutResId, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, GroupUserBean item) {
            //注册点击事件
            helper
                    .setVisible(R.id.tv_identity, "1".equals(item.getGroupIdentity()))
                    .setText(R.id.tv_name, item.getUserName())
                    .addOnClickListener(R.id.iv_talk)
                    .addOnClickListener(R.id.iv_more_operates);
            TextView tvForbidStatus = helper.getView(R.id.tv_forbid_status);
            ImageView ivMoreOperate = helper.getView(R.id.iv_more_operates);
            ImageView ivTalk = helper.getView(R.id.iv_talk);
            ImageView ivMemberImage = helper.getView(R.id.iv_member_image);
            GlideLoader.loadUser(mContext, item.getUserImg(), ivMemberImage);
            // The viewer's own row, where the user id equals mUserId, hides the private-chat
            // button.
            ivTalk.setVisibility(mUserId.equals(item.getUserId()) ? View.GONE : View.VISIBLE);
            // Only viewers with identity "1" or "2" get the operations button, shown on every row
            // but their own, plus the mute status line.
            if ("1".equals(mGroupIdentity) || "2".equals(mGroupIdentity)) {
                ivMoreOperate.setVisibility(mUserId.equals(item.getUserId()) ? View.GONE : View.VISIBLE);
                tvForbidStatus.setVisibility(TextUtils.isEmpty(item.getOperationState()) ? View.GONE : View.VISIBLE);
                if ("1".equals(item.getOperationState())) {
                    // State "1" is a timed mute: with no ban time the fixed text is shown,
                    // otherwise TimeUtil computes the time left from getBanTime.
                    String leftBanTime = TextUtils.isEmpty(item.getBanTime()) ? "2天23小时" : TimeUtil.getLeftBanTime(item.getBanTime());
                    tvForbidStatus.setText("禁言剩余：" + leftBanTime);
                } else {
                    // Any other non-empty state is shown as a permanent mute; an empty state hides
                    // this view above, so its text is not seen.
                    tvForbidStatus.setText("永久禁言");
                }
            } else {
                ivMoreOperate.setVisibility(View.GONE);
            }
        }
    }
}
