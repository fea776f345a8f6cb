/*
 * Shows one group chat's details and lets the viewer join, leave, edit or manage the group
 * according to their identity in it. initView injects the group id through ARouter, then asks the
 * presenter to load the group, which calls back refreshUi; that stores mGroup, fills the header
 * and rebuilds the member strip through refreshRecycler. Two switches mirror and change RongIM's
 * do-not-disturb and pin-to-top state for the group conversation, and roll back on failure. Clicks
 * route to other screens by ARouter path, while join and quit go through CommonApi, post sticky
 * EventBus events and close the activity.
 */
package com.yh.jiran.module.im.jie.group.view;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.MultiPortraitView;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.common.SimpleBottomDialog;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.eventbus.im.GroupRefreshEvent;
import com.yh.jiran.eventbus.im.QuitGroupEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.group.view.Adapter.GroupChatInfoAdapter;
import com.yh.jiran.module.im.jie.star_group.present.StarGroupInfoPresenterImpl;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.utils.Jumper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室
 */
@Route(path = "/msg/GroupInfoActivity")
public class GroupInfoActivity extends MvpActivity implements ImContract.GroupInfoView {

    @BindView(R.id.multi_view_portrait)
    MultiPortraitView multiViewPortrait;
    @BindView(R.id.tv_group_name)
    AppCompatTextView tvGroupName;
    @BindView(R.id.tv_member_count)
    AppCompatTextView tvMemberCount;
    @BindView(R.id.tv_group_introduce)
    AppCompatTextView tvGroupIntroduce;
    @BindView(R.id.rv_chat_room_members)
    RecyclerView recyclerMember;
    @BindView(R.id.iv_members_more)
    AppCompatImageView ivMembersMore;
    @BindView(R.id.tv_group_member)
    AppCompatTextView tvGroupMember;
    @BindView(R.id.btn_chat_room_join)
    AppCompatButton btnJoinGroup;
    @BindView(R.id.switch_block)
    SwitchCompat switchBlock;
    @BindView(R.id.switch_top)
    SwitchCompat switchTop;
    @BindView(R.id.tv_forbid_list)
    AppCompatTextView tvMute;
    @BindView(R.id.tv_change_host)
    AppCompatTextView tvChangeHost;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.divider_host)
    View dividerHost;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.view_dime)
    View viewDime;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_block)
    LinearLayout layoutBlock;

    /**
     * Set by ARouter.getInstance().inject in initView from the "mGroupId" extra; every presenter
     * request, RongIM call and route below uses it, so injection has to happen before initIM and
     * updateGroup.
     */
    @Autowired
    String mGroupId;
    /**
     * Built over mUsers itself, so refreshRecycler changes what it shows by editing that list and
     * then notifying.
     */
    private GroupChatInfoAdapter mAdapter;
    /**
     * Comma-joined ids of every member, passed on to the add-member screen; members 11, 12, 13
     * give "11,12,13".
     */
    private String mInIds;
    /**
     * Holds at most three members plus an optional leading "add member" entry at index 0.
     */
    private List<GroupUserBean> mUsers = new ArrayList<>();
    /**
     * Null until the first refreshUi; the click handlers that read it check for null first.
     */
    private GroupInfoBean mGroup;
    private ImContract.GroupInfoPresenter mPresenter;
    /**
     * Raised only while a switch is being reverted in code, so the change listeners skip sending a
     * second request.
     */
    private boolean mRestoringSwitch;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before mGroupId is read by initIM and updateGroup.
        ARouter.getInstance().inject(this);
        mPresenter = new StarGroupInfoPresenterImpl(this);
        // Has to come before updateGroup, because refreshRecycler calls notifyDataSetChanged on
        // mAdapter.
        initRecycler();
        initIM();
        mPresenter.updateGroup(mGroupId);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoRefresh(GroupRefreshEvent event) {
        // Only events of type "2" refetch the group; every other type is ignored.
        if ("2".equals(event.getType())) {
            mPresenter.updateGroup(mGroupId);
        }
    }

    /**
     * 刷新页面
     *
     * @param group
     */
    @Override
    public void refreshUi(GroupInfoBean group) {
        this.mGroup = group;
        // A null identity becomes "0" so it falls to the default branch below; refreshRecycler and
        // the click handlers read the raw value, where null matches none of "1", "2" or "3".
        String groupIdentity = (group.getGroupIdentity() == null ? "0" : group.getGroupIdentity());
        // The member count arrives as a string and is parsed here.
        int groupMemberCount = Integer.parseInt(group.getMember());
        // Each display value falls back to the "All" variant when the primary one is empty.
        String groupName = TextUtils.isEmpty(group.getGroupName()) ? group.getGroupNameAll() : group.getGroupName();
        String groupIntroduce = TextUtils.isEmpty(group.getGroupIntroduct()) ? "暂无简介" : group.getGroupIntroduct();
        String groupImage = TextUtils.isEmpty(group.getGroupImg()) ? group.getGroupImgAll() : group.getGroupImg();
        // With 5 members this gives "(5/3000)"; 3000 is a fixed figure in the text.
        String memberCount = "(" + groupMemberCount + "/" + 3000 + ")";

        tvTitle.setText("聊天室信息");
        tvGroupName.setText(groupName);
        tvGroupIntroduce.setText(groupIntroduce);
        // The image value is a comma-separated list, split into separate images for the portrait
        // view.
        multiViewPortrait.setImages(3, groupImage.split(","));
        tvMemberCount.setText(memberCount);

        // Runs after mGroup is assigned, since refreshRecycler reads it.
        refreshRecycler();
        Log.d("GroupInfo", "GroupInfoActivity: group == " + group.toString());

        // Identity "1" gets edit, mute list and host transfer; "2" and "3" get the grey operate
        // button and the switches; any other value is treated as a non-member with only the join
        // button.
        switch (groupIdentity) {
            case "1":
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("编辑");
                tvOperate.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                btnJoinGroup.setVisibility(View.GONE);

                layoutBlock.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvChangeHost.setVisibility(View.VISIBLE);
                dividerHost.setVisibility(View.VISIBLE);
                break;
            // Falls through, so "2" is laid out exactly like "3".
            case "2":
                //与 3 的按钮一样
            case "3":
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("");
                tvOperate.setBackgroundResource(R.drawable.bg_operate_grey_selector);
                btnJoinGroup.setVisibility(View.GONE);
                viewBottom.setVisibility(View.GONE);

                layoutBlock.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.GONE);
                tvChangeHost.setVisibility(View.GONE);
                dividerHost.setVisibility(View.GONE);
                break;
            // Also reached for a null identity, which was mapped to "0" above.
            default:
                tvOperate.setVisibility(View.INVISIBLE);
                btnJoinGroup.setVisibility(View.VISIBLE);

                layoutTop.setVisibility(View.GONE);
                layoutBlock.setVisibility(View.GONE);
                tvMute.setVisibility(View.GONE);
                tvChangeHost.setVisibility(View.GONE);
                dividerHost.setVisibility(View.GONE);
                viewBottom.setVisibility(View.GONE);
                viewDime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 刷新群聊人员列表
     */
    private void refreshRecycler() {
        // With a null or empty member list, mUsers and mInIds keep their previous contents and
        // only the notify below runs.
        if (mGroup.getJrGroupUserList() != null && mGroup.getJrGroupUserList().size() > 0) {
            StringBuilder sbIn = new StringBuilder();
            for (GroupUserBean bean :
                    mGroup.getJrGroupUserList()) {
                sbIn.append(bean.getUserId()).append(",");
            }
            // Drops the trailing comma left by the loop: "11,12,13," becomes "11,12,13".
            mInIds = sbIn.substring(0, sbIn.length() - 1);

            // Cleared before refilling because the adapter renders this same list.
            mUsers.clear();

            // Only the first three members are shown in the strip.
            if (mGroup.getJrGroupUserList().size() > 3) {
                mUsers.addAll(mGroup.getJrGroupUserList().subList(0, 3));
            } else {
                mUsers.addAll(mGroup.getJrGroupUserList());
            }

            // Members with identity "1", "2" or "3" get an "add member" placeholder at index 0;
            // for identity "2" and 5 members the strip shows 4 items: add, then the first three
            // members.
            if ("1".equals(mGroup.getGroupIdentity()) || "2".equals(mGroup.getGroupIdentity()) || "3".equals(mGroup.getGroupIdentity())) {
                GroupUserBean user = new GroupUserBean();
                user.setUserName(getString(R.string.im_add_member));
                user.setUserImg("");
                mUsers.add(0, user);
            }

        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化群聊人员信息
     */
    private void initRecycler() {
        mAdapter = new GroupChatInfoAdapter(R.layout.group_chat_info_item, mUsers, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The member strip scrolls horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerMember.setLayoutManager(manager);
        recyclerMember.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerMember);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeats refreshRecycler's identity test, so position 0 is the add entry exactly when
            // the placeholder was inserted; otherwise the position indexes mUsers directly.
            if (position == 0 && ("1".equals(mGroup.getGroupIdentity()) || "2".equals(mGroup.getGroupIdentity()) || "3".equals(mGroup.getGroupIdentity()))) {
                //添加成员
                ARouter.getInstance().build("/msg/addChatMemberActivity")
                        .withString("mGroupId", mGroupId)
                        .withString("mInIds", mInIds)
                        .navigation();
            } else {
                //进入成员主页
                Jumper.toUserHome(mUsers.get(position).getUserId());
            }
        });
    }

    /**
     * 初始化即时通讯
     */
    private void initIM() {
        // 获取当前会话的免打扰状态。
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // The switch is checked only when RongIM reports DO_NOT_DISTURB.
                switchBlock.setChecked(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.equals(conversationNotificationStatus));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });

        // 设置当前会话的免打扰规则。
        switchBlock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips the revert made in onError, so that revert sends no request of its own.
            if (mRestoringSwitch) return;
            // Checked maps to DO_NOT_DISTURB and unchecked maps to NOTIFY.
            Conversation.ConversationNotificationStatus status = isChecked ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY;
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, mGroupId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // The flag is set around the revert so the listener above returns at once; the
                    // switch then matches the unchanged server state.
                    mRestoringSwitch = true;
                    buttonView.setChecked(!isChecked);
                    mRestoringSwitch = false;
                    toastError("");
                }

                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                }
            });
        });

        // 获取当前会话，同步置顶状态。
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // When RongIM has no conversation for this group, the pin switch is left as it is.
                if (null != conversation) {
                    switchTop.setChecked(conversation.isTop());
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });

        // 设置当前群组会话是否为置顶会话。
        switchTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Shares the same flag as the block switch, since both reverts happen on the
            // listener's own button.
            if (mRestoringSwitch) return;
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, mGroupId, isChecked, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // Restores the previous pin state without triggering another
                    // setConversationToTop call.
                    mRestoringSwitch = true;
                    buttonView.setChecked(!isChecked);
                    mRestoringSwitch = false;
                    toastError("");
                }

                @Override
                public void onSuccess(Boolean aBoolean) {

                }
            });
        });


    }


    @OnClick({R.id.tv_forbid_list, R.id.tv_change_host, R.id.btn_chat_room_join, R.id.iv_back, R.id.iv_members_more, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //禁言列表
            case R.id.tv_forbid_list:
                ARouter.getInstance().build("/msg/chatRoomMuteActivity")
                        .withString("mGroupId", mGroupId)
                        .navigation();
                break;
            //转让管理职位
            case R.id.tv_change_host:
                ARouter.getInstance().build("/msg/TransferManagementActivity")
                        .withString("mGroupId", mGroupId)
                        .navigation();
                break;
            //加入群聊
            case R.id.btn_chat_room_join:
                // Hands joinGroup to AccountManager.requestPhoneBind as a callback instead of
                // calling it directly.
                AccountManager.getInstance().requestPhoneBind(this::joinGroup);
                break;
            //返回
            case R.id.iv_back:
                finish();
                break;
            //进入群聊成员页
            case R.id.iv_members_more:
                // Ignores taps before the group has loaded, since the route needs the identity.
                if (mGroup == null) break;
                ARouter.getInstance().build("/msg/GroupMemberActivity")
                        .withString("mGroupId", mGroupId)
                        .withString("mGroupIdentity", mGroup.getGroupIdentity())
                        .navigation();
                break;
            //退出或编辑群聊
            case R.id.tv_operate:
                if (mGroup == null) break;
                // Identity "3" leaves the group and "1" or "2" opens the edit screen; any other
                // identity does nothing.
                if ("3".equals(mGroup.getGroupIdentity())) {
                    outGroup();
                } else if ("1".equals(mGroup.getGroupIdentity()) || "2".equals(mGroup.getGroupIdentity())) {
                    Log.d("GroupInfo", "GroupInfoActivity: groupImg == "+mGroup.getGroupImg()+", groupImgAll == "+mGroup.getGroupImgAll());
                    // The edit screen receives groupImgAll, not the fallback image chosen in
                    // refreshUi, and the name uses the same fallback as the header.
                    ARouter.getInstance().build("/msg/GroupEditActivity")
                            .withString("mGroupId", mGroupId)
                            .withString("mGroupName", TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName())
                            .withString("mGroupImg", mGroup.getGroupImgAll())
                            .withString("mGroupDesc", mGroup.getGroupIntroduct())
                            .navigation();
                }
                break;
        }
    }


    /**
     * 退出普通群聊
     */
    public void outGroup() {
        // Leaving takes two confirmations: the bottom sheet first, then the titled dialog whose
        // positive button sends the request.
        new SimpleBottomDialog(this, getString(R.string.im_out_normal_group)).operate(dialog -> {
            dialog.dismiss();
            new JrDialog(this).title(getString(R.string.im_out_normal_group))
                    .message(getString(R.string.im_no_msg_out))
                    .positive((dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // Removes mUserId from this group on the server; the local clean-up below
                        // runs only on success.
                        CommonApi.removeGroupMember(mGroupId, mUserId, new JrNetCallback() {
                            @Override
                            public void success() {
                                // Posts the quit event as sticky so subscribers that register
                                // later still receive it, removes the RongIM conversation,
                                // refreshes cached group and user info, then closes the screen.
                                ToastUtil.show(GroupInfoActivity.this, "退出群聊成功");
                                // 通知已退出该群聊
                                EventBus.getDefault().postSticky(new QuitGroupEvent(mGroupId));
                                // 删除该群组会话
                                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mGroupId, null);
                                InfoEngine.updateGroupAndUserInfo(mGroupId);
                                GroupInfoActivity.this.finish();
                            }

                            @Override
                            public void fail(String message) {
                                // A server-side failure shows the server's message, while a
                                // transport error in error() shows an empty message.
                                GroupInfoActivity.this.toastError(message);
                            }

                            @Override
                            public void error(String message) {
                                GroupInfoActivity.this.toastError("");
                            }
                        });
                    }).negative().show();

        }).show();
    }

    /**
     * 加入群聊
     */
    private void joinGroup() {
        // Same name fallback as the header, cut to 20 characters before the request: a
        // 25-character name is sent as its first 20.
        String groupName = TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName();
        if (groupName.length() > 20) {
            groupName = groupName.substring(0, 20);
        }
        CommonApi.joinGroup(mGroupId, groupName,
                new JrNetCallback() {
                    @Override
                    public void success() {
                        ToastUtil.show(GroupInfoActivity.this, "成功加入群聊");
                        // The chat opens with the untruncated name, not the 20-character one sent
                        // to the server.
                        RongIM.getInstance().startGroupChat(GroupInfoActivity.this,
                                mGroupId,
                                TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName());
                        // 通知会话页面结束自身
                        EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());

                        // Announces the join in the group as "<current user name> 加入了群聊".
                        JrMessageUtils.sendGroupNotification(mGroupId,
                                AccountManager.getInstance().current().getUserName() + " 加入了群聊", null);
                        InfoEngine.updateGroupAndUserInfo(mGroupId);
                        // Closes this info screen once the chat has been opened.
                        GroupInfoActivity.this.finish();
                    }

                    @Override
                    public void fail(String message) {
                        toastError(message);
                    }

                    @Override
                    public void error(String message) {
                        toastError("");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initView so events stop after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setContent() {
        // Layout id handed to the base activity.
        return R.layout.activity_group_chat_info_layout;
    }
}
