/*
 * Shows the details of a star group chat room and the actions open to the current user in it.
 * initView registers with EventBus, reads mGroupId from the intent, wires up the member strip and
 * the two IM switches, and then asks the presenter to load the group. The presenter answers
 * through refreshUi, which stores mGroup and mGroupIdentity and redraws each section from them.
 * Later clicks, the share dialog and the member strip all read that stored state, so they act on
 * the last loaded group. Network and IM callbacks either post refresh events and finish the
 * activity, or show an error toast.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.common.SimpleBottomDialog;
import com.yh.jiran.custom.dialog.share.JrPlatformActionListener;
import com.yh.jiran.custom.dialog.share.ShareDialog;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.eventbus.StarGroupShareButtonRefreshEvent;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.eventbus.im.GroupRefreshEvent;
import com.yh.jiran.eventbus.im.QuitGroupEvent;
import com.yh.jiran.eventbus.im.StarGroupRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.star_group.Adapter;
import com.yh.jiran.module.im.jie.star_group.present.StarGroupInfoPresenterImpl;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/msg/StarGroupInfoActivity")
public class StarGroupInfoActivity extends MvpActivity implements ImContract.GroupInfoView {

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.layout_score)
    LinearLayout layoutScore;
    @BindView(R.id.tv_desc)
    AppCompatTextView tvDesc;
    @BindView(R.id.layout_join_star)
    LinearLayout layoutJoinStar;
    @BindView(R.id.tv_star)
    AppCompatTextView tvStar;
    @BindView(R.id.tv_number)
    AppCompatTextView tvNumber;
    @BindView(R.id.recycler_members)
    RecyclerView recyclerMembers;
    @BindView(R.id.switch_block)
    SwitchCompat switchBlock;
    @BindView(R.id.switch_top)
    SwitchCompat switchTop;
    @BindView(R.id.layout_member)
    LinearLayout layoutMember;
    @BindView(R.id.tv_share)
    AppCompatTextView tvShare;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.layout_host)
    LinearLayout layoutHost;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_private)
    ImageView ivPrivate;
    @BindView(R.id.btn_join)
    AppCompatButton btnJoin;
    /**
     * Set from the "mGroupId" intent extra by the ARouter injector called in initView. Every
     * request and route on this screen uses it.
     */
    @Autowired
    String mGroupId;

    //数据
    private GroupInfoBean mGroup;
    /**
     * Comma-joined user ids of all members in the last loaded list, built by refreshRecycler. For
     * members 7, 8 and 9 it holds "7,8,9".
     */
    private String mInIds;
    /**
     * Identity code from the last group load. refreshUi stores "" when the server sends none, so
     * the string switches fall to their default branch instead of receiving null.
     */
    private String mGroupIdentity;
    /**
     * The same list object is handed to mAdapter. refreshRecycler therefore refills it in place
     * and notifies the adapter, rather than passing in a new list.
     */
    private List<GroupUserBean> mUsers = new ArrayList<>();
    private ImContract.GroupInfoPresenter mPresenter;
    public Adapter.ChatRoomInfoAdapter mAdapter;

    /**
     * True for a private group. It is set from visibility "2" on each load, or from a share-button
     * event. It chooses the share dialog type, the invite flag and the share button label.
     */
    private boolean mPrivate;
    /**
     * Raised while a switch is being set back after a failed IM call. The switch listeners check
     * it and skip the request that setChecked would otherwise trigger again.
     */
    private boolean mRevertingSwitch;

    @Override
    protected int setContent() {
        return R.layout.activity_star_group_info_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Injection has to come before initIM and updateGroup, because both read mGroupId.
        ARouter.getInstance().inject(this);
        mPresenter = new StarGroupInfoPresenterImpl(this);

        // The adapter must exist before any refreshUi runs, since refreshRecycler calls
        // notifyDataSetChanged on it.
        initRecycler();

        initIM();

        mPresenter.updateGroup(mGroupId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarGroupInfoRefresh(GroupRefreshEvent event) {
        // Only refresh events of type "1" reload the group; events with any other type are ignored
        // by this screen.
        if ("1".equals(event.getType())) {
            mPresenter.updateGroup(mGroupId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareButtonRefreshEvent(StarGroupShareButtonRefreshEvent event) {
        // Takes the privacy state from the event without reloading. Only the share button is
        // redrawn; ivPrivate keeps the state set by the last refreshUi.
        this.mPrivate = !event.isAllVisible();
        refreshShareButton();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshUi(GroupInfoBean mGroup) {
        // Every section is redrawn from this bean, and the stored copy is what later clicks and
        // share actions read.
        this.mGroup = mGroup;
        this.mPrivate = "2".equals(mGroup.getGroupVisibility());

        // Falls back to getGroupNameAll when the short name is empty. The description falls back
        // to a fixed string when there is no introduction.
        tvName.setText(TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName());
        tvDesc.setText(TextUtils.isEmpty(mGroup.getGroupIntroduct()) ? getString(R.string.im_no_desc) : mGroup.getGroupIntroduct());
        tvStar.setText(mGroup.getStarName());
        // Member count shown against a fixed cap of 3000. For example, 12 members display as
        // "(12/3000)".
        tvNumber.setText("(" + mGroup.getMember() + "/" + "3000)");

        GlideLoader.loadCircle(this, mGroup.getGroupImg(), ivPortrait);

        ivPrivate.setVisibility(mPrivate ? View.VISIBLE : View.GONE);

        refreshRecycler();

        // The score row is visible only when the task switch status is "1". The integral is still
        // written into it in either case.
        layoutScore.setVisibility("1".equals(mGroup.getTaskSwitchStatus()) ? View.VISIBLE : View.GONE);
        tvScore.setText(mGroup.getIntegral() + "");

        mGroupIdentity = TextUtils.isEmpty(mGroup.getGroupIdentity()) ? "" : mGroup.getGroupIdentity();

        // The share button is set before the identity switch. This lets the default branch below
        // hide it again for users outside the identities listed.
        refreshShareButton();

        // Identities "1" and "2" get the edit action, the member section and the host section. "3"
        // gets the grey operate button and the member section. Any other identity sees only the
        // join button.
        switch (mGroupIdentity) {
            case "1":
            case "2":
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText(getString(R.string.user_home_edit));
                tvOperate.setBackgroundResource(0);

                layoutMember.setVisibility(View.VISIBLE);
                layoutHost.setVisibility(View.VISIBLE);

                btnJoin.setVisibility(View.GONE);
                break;
            case "3":
                tvOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("");
                tvOperate.setBackgroundResource(R.drawable.bg_operate_grey_selector);

                layoutMember.setVisibility(View.VISIBLE);
                layoutHost.setVisibility(View.GONE);

                btnJoin.setVisibility(View.GONE);
                break;
            default:
                tvOperate.setText("");
                tvOperate.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);

                layoutMember.setVisibility(View.GONE);
                layoutHost.setVisibility(View.GONE);

                btnJoin.setVisibility(View.VISIBLE);

                // An empty user star status shows the join-star prompt and leaves the join button
                // grey and disabled. Any non-empty status hides the prompt and enables the button.
                if (TextUtils.isEmpty(mGroup.getUserStarStatus())) {
                    layoutJoinStar.setVisibility(View.VISIBLE);
                    btnJoin.setBackgroundResource(R.drawable.bg_grey_button);
                    btnJoin.setEnabled(false);
                } else {
                    layoutJoinStar.setVisibility(View.GONE);
                    btnJoin.setBackgroundResource(R.drawable.bg_blue_button_selector);
                    btnJoin.setEnabled(true);
                }
                break;
        }
    }

    private void refreshShareButton() {
        // Identities "1" and "2" always see the button, labelled invite for a private group and
        // share otherwise. "3" sees it only for a public group, and "4" never sees it. Any other
        // identity, including "", leaves the button as it was.
        switch (mGroupIdentity) {
            case "1":
            case "2":
                tvShare.setVisibility(View.VISIBLE);
                tvShare.setText(getString(mPrivate ? R.string.user_center_invite : R.string.star_share_group));
                break;
            case "3":
                tvShare.setText(getString(R.string.star_share_group));
                tvShare.setVisibility(mPrivate ? View.GONE : View.VISIBLE);
                break;
            case "4":
                tvShare.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.layout_star, R.id.tv_operate, R.id.tv_mute, R.id.tv_visible, R.id.tv_speak, R.id.tv_share,
            R.id.tv_join_star, R.id.recycler_members, R.id.layout_members, R.id.btn_join, R.id.iv_back
            , R.id.iv_portrait, R.id.iv_members_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                // The join request is issued from the callback handed to requestPhoneBind rather
                // than directly from the click.
                AccountManager.getInstance().requestPhoneBind(() -> {
                    CommonApi.joinGroup(mGroupId, mGroup.getGroupName(), new JrNetCallback() {
                        @Override
                        public void success() {
                            ToastUtil.show(StarGroupInfoActivity.this, "成功加入聊天室");
                            // Tells other screens to reload this star's groups before the chat
                            // opens. The group is passed to startGroupChat serialized as JSON with
                            // Gson.
                            EventBus.getDefault().post(new StarGroupRefreshEvent(mGroup.getStarId()));
                            RongIM.getInstance().startGroupChat(StarGroupInfoActivity.this, mGroupId, new Gson().toJson(mGroup));
                            // Posted sticky, so a subscriber that registers after this point still
                            // receives the event.
                            EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());
                            JrMessageUtils.sendGroupNotification(mGroupId, AccountManager.getInstance().current().getUserName() + " 加入了聊天室", null);
                            InfoEngine.updateGroupAndUserInfo(mGroupId);
                            finish();
                        }

                        @Override
                        public void fail(String s) {
                            // fail shows the message the server returned, while error shows a
                            // toast with an empty message.
                            toastError(s);
                        }

                        @Override
                        public void error(String s) {
                            toastError("");
                        }
                    });
                });
                break;
            case R.id.iv_portrait:
                // Ignored until the first load has filled mGroup.
                if (mGroup == null) {
                    break;
                }
                // Opens the single group image, or the combined image string from getGroupImgAll
                // when there is no single image.
                Jumper.toPhotoView(TextUtils.isEmpty(mGroup.getGroupImg()) ? mGroup.getGroupImgAll() : mGroup.getGroupImg());
                break;
            case R.id.recycler_members:
            case R.id.layout_members:
            case R.id.iv_members_more:
                // Tapping the strip, its container or the "more" icon all open the full member
                // list with this user's identity.
                ARouter.getInstance().build("/msg/GroupMemberActivity")
                        .withString("mGroupId", mGroupId)
                        .withString("mGroupIdentity", mGroup.getGroupIdentity())
                        .navigation();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_star:
            case R.id.tv_join_star:
                if (mGroup == null) {
                    break;
                }
                Jumper.toStarHome(mGroup.getStarId());

                break;
            case R.id.tv_operate:
                // Identities "1" and "2" open the group editor in edit mode with the current bean.
                // "3" can only leave the group, and other identities get no action.
                if ("1".equals(mGroup.getGroupIdentity()) || "2".equals(mGroup.getGroupIdentity())) {
                    ARouter.getInstance().build("/star/StarGroupCreateActivity")
                            .withBoolean("mIsEdit", true)
                            .withString("mStarId", mGroup.getStarId())
                            .withObject("mGroup", mGroup)
                            .navigation();
                } else if ("3".equals(mGroup.getGroupIdentity())) {
                    // Leaving takes two steps: the bottom sheet action opens a confirmation
                    // dialog, and only that dialog's positive button calls quitGroup.
                    new SimpleBottomDialog(this, getString(R.string.im_out_star_group))
                            .operate(pD -> {
                                pD.dismiss();
                                new JrDialog(this).title(getString(R.string.im_out_star_group))
                                        .message(getString(R.string.im_no_msg_out))
                                        .positive((dialog, which) -> {
                                            dialog.dismiss();
                                            quitGroup();
                                        })
                                        .negative()
                                        .show();
                            })
                            .show();
                }

                break;
            case R.id.tv_mute:
                ARouter.getInstance().build("/msg/chatRoomMuteActivity")
                        .withString("mGroupId", mGroupId)
                        .navigation();
                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.tv_visible:
                // Both permission rows open the same screen, told apart only by type code 3 or 4.
                toPermissionSettings(3);
                break;
            case R.id.tv_speak:
                toPermissionSettings(4);
                break;
        }
    }

    private void toPermissionSettings(int type) {
        // Opens the permissions screen for this group and its star, passing the type code chosen
        // in onViewClicked.
        ARouter.getInstance().build("/star/StarPermissionsActivity")
                .withString("mGroupId", mGroupId)
                .withString("mStarId", mGroup.getStarId())
                .withInt("mType", type)
                .navigation();
    }

    private void share() {
        // Base link for shared and copied invites. Each action appends "?&inviteCode=" plus a code
        // fetched from the server.
        String inviteUrl = "https://share.example/prod/mobile/#/m/chatroom/0/" + mGroupId;
        // The poster link also carries the current user's id and is used only by makePic.
        String inviteIn = "https://share.example/prod/mobile/#/m/chatroom/share/" + mGroupId + "/" + AccountManager.getInstance().current().getUserId();

        // The title and image are computed once, when the dialog is built, from the group as it
        // was loaded at that moment.
        String shareTitle = TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName();
        String shareText = "来自 " + mGroup.getStarName() + " 群";
        // Without a single image, the first comma-separated entry of getGroupImgAll is used. For
        // "a.png,b.png" that is "a.png".
        String shareImage = TextUtils.isEmpty(mGroup.getGroupImg()) ? mGroup.getGroupImgAll().split(",")[0] : mGroup.getGroupImg();
        // A private group opens the dialog in its private-group mode instead of the normal group
        // mode.
        ShareDialog dialog = new ShareDialog(this, mPrivate ? ShareDialog.JrShareType.SHARE_PRIVATE_GROUP : ShareDialog.JrShareType.SHARE_GROUP)
                .contact(() -> {
                    // Sharing to an in-app conversation needs no invite code; the chooser receives
                    // the whole group bean.
                    ARouter.getInstance().build("/msg/ChooseConversationActivity")
                            .withObject("mGroup", mGroup)
                            .navigation();
                })
                .share(platformType -> {
                    // Each platform share fetches a fresh invite code, with flag "1" for a private
                    // group and "0" otherwise. The link is built only on success, so code ABC
                    // produces the base link followed by "?&inviteCode=ABC".
                    CommonApi.generateInviteCode(this, mPrivate ? "1" : "0", "3", mGroupId, mGroup.getStarId(), new JrNetMsgCallback() {
                        @Override
                        public void success(Object object) {
                            ShareManager.getInstance().share(platformType, inviteUrl + "?&inviteCode=" + object,
                                    shareTitle, "titleUrl",
                                    shareText, shareImage,
                                    new JrPlatformActionListener(StarGroupInfoActivity.this));
                        }

                        @Override
                        public void fail(String s) {
                            toastError(s);
                        }

                        @Override
                        public void error(String s) {
                            toastError("");
                        }
                    });
                })
                .copyLink(() -> {
                    CommonApi.generateInviteCode(this, mPrivate ? "1" : "0", "3", mGroupId, mGroup.getStarId(), new JrNetMsgCallback() {
                        @Override
                        public void success(Object object) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The copied text is the same invite link used for platform shares.
                            cm.setPrimaryClip(ClipData.newPlainText("copy from chatroom link", inviteUrl + "?&inviteCode=" + object));
                            ToastUtil.show(StarGroupInfoActivity.this, "复制成功");
                        }

                        @Override
                        public void fail(String s) {
                            toastError(s);
                        }

                        @Override
                        public void error(String s) {
                            toastError("");
                        }
                    });
                })
                .makePic(() -> {
                    CommonApi.generateInviteCode(this, mPrivate ? "1" : "0", "3", mGroupId, mGroup.getStarId(), new JrNetMsgCallback() {
                        @Override
                        public void success(Object object) {
                            // The poster page gets the user-specific link, and also the group id
                            // and the private flag.
                            ARouter.getInstance().build("/common/H5LinkActivity")
                                    .withString("mUrl", inviteIn + "?&inviteCode=" + object)
                                    .withString("mTitle", "分享聊天室")
                                    .withString("mType", "group")
                                    .withString("mId", mGroupId)
                                    .withBoolean("mPrivateGroup", mPrivate)
                                    .navigation();
                        }

                        @Override
                        public void fail(String s) {
                            toastError(s);
                        }

                        @Override
                        public void error(String s) {
                            toastError("");
                        }
                    });
                });
        dialog.show();
    }

    public void refreshRecycler() {
        // Always starts from an empty list. A null or empty member list therefore leaves the strip
        // empty and mInIds unchanged.
        mUsers.clear();

        if (mGroup.getJrGroupUserList() != null && mGroup.getJrGroupUserList().size() > 0) {
            List<GroupUserBean> beanList = mGroup.getJrGroupUserList();
            StringBuilder ids = new StringBuilder();
            for (GroupUserBean bean : beanList) {
                ids.append(bean.getUserId());
                ids.append(",");
            }
            // Drops the trailing comma. This branch needs at least one member, so the builder
            // always ends with one.
            mInIds = ids.substring(0, ids.length() - 1);

            // Identity "1" shows at most three members plus an add tile; every other identity
            // shows at most four members. Six members give four items in both cases.
            if ("1".equals(mGroup.getGroupIdentity())) {
                if (beanList.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        mUsers.add(beanList.get(i));
                    }
                } else {
                    mUsers.addAll(beanList);
                }

                // A placeholder with only a name and an empty image. The click listener in
                // initRecycler treats position 0 as add-member for identity "1".
                GroupUserBean addBean = new GroupUserBean();
                addBean.setUserName(getString(R.string.im_add_member));
                addBean.setUserImg("");
                // Inserted at index 0, which shifts the real members to positions 1 to 3.
                mUsers.add(0, addBean);
            } else {
                if (beanList.size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        mUsers.add(beanList.get(i));
                    }
                } else {
                    mUsers.addAll(beanList);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the current user from the group on the server. On success it posts a sticky
     * QuitGroupEvent and a star refresh, deletes the local group conversation, refreshes cached
     * info and closes the screen.
     */
    public void quitGroup() {
        CommonApi.removeGroupMember(mGroupId, AccountManager.getInstance().current().getUserId(),
                new JrNetCallback() {
                    @Override
                    public void success() {
                        ToastUtil.show(StarGroupInfoActivity.this, "退出群聊成功");
                        EventBus.getDefault().postSticky(new QuitGroupEvent(mGroupId));
                        EventBus.getDefault().post(new StarGroupRefreshEvent(mGroup.getStarId()));
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mGroupId, null);
                        InfoEngine.updateGroupAndUserInfo(mGroupId);
                        finish();
                    }

                    @Override
                    public void fail(String s) {
                        toastError(s);
                    }

                    @Override
                    public void error(String s) {
                        toastError(s);
                    }
                });
    }

    private void initRecycler() {
        // The adapter holds mUsers itself, which is why refreshRecycler only has to refill that
        // list.
        mAdapter = new Adapter.ChatRoomInfoAdapter(R.layout.chat_room_info_item, mUsers);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A horizontal strip, matching the short member preview built by refreshRecycler.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerMembers.setLayoutManager(manager);
        recyclerMembers.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position 0 is the add tile only for identity "1", where it opens the add-member
            // screen with type 5. Any other tap opens the full member list.
            if ("1".equals(mGroup.getGroupIdentity()) && position == 0) {
                ARouter.getInstance().build("/star/StarAddMemberActivity")
                        .withInt("mType", 5)
                        .withString("mGroupId", mGroupId)
                        .withString("mStarId", mGroup.getStarId())
                        .withObject("mGroup", mGroup)
                        .navigation();
            } else {
                ARouter.getInstance().build("/msg/GroupMemberActivity")
                        .withString("mGroupId", mGroupId)
                        .withString("mGroupIdentity", mGroup.getGroupIdentity())
                        .navigation();
            }
        });
    }

    private void initIM() {
        //屏蔽
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // The switch is on only for DO_NOT_DISTURB. If the lookup fails, the switch keeps
                // its layout default.
                switchBlock.setChecked(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.equals(conversationNotificationStatus));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        switchBlock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Returns early while a failed change is being set back, so reverting never sends a
            // second request.
            if (mRevertingSwitch) {
                return;
            }
            // Checked maps to do-not-disturb and unchecked to normal notifications.
            Conversation.ConversationNotificationStatus conversationNotificationStatus = isChecked ?
                    Conversation.ConversationNotificationStatus.DO_NOT_DISTURB :
                    Conversation.ConversationNotificationStatus.NOTIFY;

            // On failure an error is shown and the switch returns to its previous value.
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, mGroupId, conversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    toastError("");
                    // The flag is set around setChecked so that the listener returns early instead
                    // of sending the reverted value back to the IM SDK.
                    mRevertingSwitch = true;
                    buttonView.setChecked(!isChecked);
                    mRevertingSwitch = false;
                }

                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                }
            });
        });


        //置顶
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // With no local conversation, the top switch keeps its default state.
                if (conversation != null) {
                    switchTop.setChecked(conversation.isTop());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        switchTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Uses the same guard flag as the block switch, since both revert in the same way.
            if (mRevertingSwitch) {
                return;
            }
            // The requested state is sent to the IM SDK right away. Only a failure changes the
            // switch again, setting it back to its previous value.
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, mGroupId, isChecked, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    toastError("");
                    mRevertingSwitch = true;
                    buttonView.setChecked(!isChecked);
                    mRevertingSwitch = false;
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
