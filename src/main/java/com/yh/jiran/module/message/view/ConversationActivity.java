/*
 * Shows one RongIM conversation whose target id, conversation type and title come from the launch
 * Uri, and sets up the header and the allowed input for it. Private chats first gather blacklist
 * status, the newest message and the server relationship in parallel, and then initView picks the
 * header and input mode. Group chats fetch group info and map its group type to an IMType first,
 * while system and other chats go straight to initView. The input mode is chosen by posting a
 * sticky RongUiChangeEvent, and a later post replaces the earlier one. EventBus handlers for sent
 * and received messages, group quits and self-finish update the relationship, the stranger bar and
 * how back navigation ends.
 */
package com.yh.jiran.module.message.view;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SoftKeyUtil;
import com.yh.jiran.R;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.eventbus.im.IMType;
import com.yh.jiran.eventbus.im.MessageReceivedEvent;
import com.yh.jiran.eventbus.im.QuitGroupEvent;
import com.yh.jiran.eventbus.im.RongUiChangeEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.hao.JrConversationFragment;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.RelationshipBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.yh.jiran.eventbus.im.RongUiChangeEvent.Type.HIDE_EXTENSION;
import static com.yh.jiran.eventbus.im.RongUiChangeEvent.Type.NORMAL;
import static com.yh.jiran.eventbus.im.RongUiChangeEvent.Type.ONLY_TEXT;

public class ConversationActivity extends MvpFragmentActivity {

    /**
     * Bar holding tv_shield (blacklists the target) and tv_friend (calls CommonApi.concernUser)
     * for a chat the target started. initView shows it only while the relation needs updating and
     * the target is not on my blacklist. Either button, or sending a message, hides it.
     */
    @BindView(R.id.layout_shield) RelativeLayout layoutShield;
    @BindView(R.id.iv_back) AppCompatImageView ivBack;
    @BindView(R.id.tv_title) AppCompatTextView tvTitle;
    @BindView(R.id.tv_group_member) AppCompatTextView tvGroupMember;
    @BindView(R.id.tv_operate) AppCompatTextView tvOperate;
    @BindView(R.id.layout_group_title) RelativeLayout layoutGroupTitle;
    @BindView(R.id.tv_star_from) AppCompatTextView tvStarFrom;
    @BindView(R.id.tv_friend) TextView tvFriend;
    @BindView(R.id.tv_shield) AppCompatTextView tvShield;

    @BindView(R.id.tv_star_name) AppCompatTextView tvStarName;
    @BindView(R.id.tv_star_group_title) AppCompatTextView tvStarGroupTitle;
    @BindView(R.id.tv_star_group_member) AppCompatTextView tvStarGroupMember;
    @BindView(R.id.layout_star_group_title) LinearLayout layoutStarGroupTitle;

    /**
     * Stays null until the first initView, so for a group chat it exists only after the group info
     * has loaded.
     */
    private JrConversationFragment mFragment;

    private String TAG = ConversationActivity.class.getSimpleName();
    /**
     * Set in onCreate from the launch Uri and used by every handler to recognise this chat's
     * messages and group. It is still null while sticky events are delivered during register.
     */
    private String mTargetId;
    private String mTitle;
    /**
     * RongIM type parsed from the Uri's last path segment; for groups, mIMType refines it once
     * group info arrives.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Null until getChatRelationship returns code 0; the message event handlers return early while
     * it is null.
     */
    private RelationshipBean mRelationshipBean;
    /**
     * True when RongIM reports the target as IN_BLACK_LIST; it keeps the stranger bar hidden in
     * initView.
     */
    private boolean mBlackByMe;
    private GroupInfoBean mGroup;
    /**
     * Stays null for a group chat until group info arrives and setGroupUi maps the group type.
     * initFragment and both switches read it.
     */
    private IMType mIMType;
    /**
     * Read by setStatusBar: with these defaults the status bar is transparent and, from Android M,
     * gets the light flag.
     */
    protected boolean useThemeStatusBarColor = false;
    protected boolean useStatusBarColor = true;
    /**
     * Filled by the history lookup in checkRelationship, which does not hold up initView.
     */
    private List<Message> mHistoryList;
    /**
     * Newest message of the private chat, or null if there is none. initView and
     * onMessageReceivedEvent compare its sender with mTargetId to tell who spoke last.
     */
    private Message mLatestMessage;
    /**
     * Answers that initView waits for in checkRelationship: blacklist, newest message and
     * relationship.
     */
    private int mPendingLookups;
    /**
     * Set by a sticky ConversationSelfFinishEvent; when true, the back button only finishes
     * instead of also opening HomeActivity.
     */
    private boolean mSelfFinish;
    private ActionBar mActionBar;
    /**
     * Starts true, and initView sets it false once the newest message came from the target.
     * Nothing sets it back, so for the rest of this activity the chat counts as started by the
     * target.
     */
    private boolean mSelfStarted = true;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window setup and the RongIM connect call run before super.onCreate. The connect
        // callbacks only log, so nothing below waits for the connection.
        initWindow();

        RongIM.connect(AccountManager.getInstance().current().getRongCloudToken(), new RongIMClient.ConnectCallback() {
            @Override public void onTokenIncorrect() {
                Log.d("HaoIM", "IM服务器连接失败：token不合法");
            }

            @Override public void onSuccess(String s) {
                Log.d("HaoIM", "成功连接到IM服务器：" + s);
            }

            @Override public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("HaoIM", "HomeActivity---IM服务器连接失败：" + errorCode.getMessage() + errorCode.toString());
            }
        });

        // Registered before mTargetId and mConversationType are read, so sticky events delivered
        // now see them as null. onMessageReceivedEvent then returns because mRelationshipBean is
        // still null, and onQuitGroupEvent's GROUP check fails.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_layout);
        ButterKnife.bind(this);
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        // The path's last segment names the type: for example, .../private becomes PRIVATE.
        // Locale.US keeps the upper-casing independent of the device language.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData()
                .getLastPathSegment()
                .toUpperCase(Locale.US));
        mTitle = getIntent().getData().getQueryParameter("title");
        // Private chats wait for checkRelationship before initView and groups wait for group info;
        // every other type builds the view right away.
        if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            mIMType = IMType.PRIVATE;
            checkRelationship();
            InfoEngine.updateUserInfo(mTargetId);
        } else if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            updateGroupAndUserInfo(mTargetId);
        } else if (mConversationType.equals(Conversation.ConversationType.SYSTEM)) {
            mIMType = IMType.SYSTEM;
            initView();
        } else {
            mIMType = IMType.OTHER;
            initView();
        }
    }

    /**
     * Maps group type "1", "2" and "3" to STAR_GROUP, GROUP and STAR_AGENCY. Any other value
     * leaves mIMType as it was before initView runs.
     */
    private void setGroupUi() {
        switch (mGroup.getGroupType()) {
            case "1":
                mIMType = IMType.STAR_GROUP;
                break;
            case "2":
                mIMType = IMType.GROUP;
                break;
            case "3":
                mIMType = IMType.STAR_AGENCY;
                break;
            default:
                break;
        }
        initView();
    }

    /**
     * Runs on the main thread for each Message posted on EventBus. In a chat this user started,
     * when updateRelation is "1" the server relation is updated. If chatNum is also "1", it then
     * posts HIDE_EXTENSION and hides the keyboard, following the ONLY_TEXT mode initView chose for
     * that case. The stranger bar is hidden either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSentEvent(Message message) {
        // Only messages of this chat count; another open chat's messages are not about this one.
        if (Conversation.ConversationType.PRIVATE.equals(message.getConversationType()) && TextUtils.equals(mTargetId, message.getTargetId())) {
            if (mRelationshipBean == null) return;
            if (mSelfStarted) {
                if ("1".equals(mRelationshipBean.getUpdateRelation())) {
                    CommonApi.updateChatRelation(mTargetId, null);
                    if ("1".equals(mRelationshipBean.getChatNum())) {
                        EventBus.getDefault().postSticky(new RongUiChangeEvent(HIDE_EXTENSION));
                        SoftKeyUtil.hideSoftKeyboard(this);
                    }
                }
                layoutShield.setVisibility(View.GONE);
            } else {
                CommonApi.updateChatRelation(mTargetId, null);
                if (layoutShield.getVisibility() == View.VISIBLE) {
                    layoutShield.setVisibility(View.GONE);
                    JrMessageUtils.sendPrivateNotification(mTargetId, getString(R.string.im_relationship_built), null);
                }
                if ("1".equals(mRelationshipBean.getChatNum())) {

                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageReceivedEvent(MessageReceivedEvent event) {
        if (Conversation.ConversationType.PRIVATE.equals(event.getMessage().getConversationType())
                && TextUtils.equals(mTargetId, event.getMessage().getTargetId())) {
            if (mRelationshipBean == null) return;
            EventBus.getDefault().postSticky(new RongUiChangeEvent(NORMAL));
            if ((mLatestMessage == null || !mTargetId.equals(mLatestMessage.getSenderUserId()))
                    && "1".equals(mRelationshipBean.getUpdateRelation())) {
                checkRelationship();
            }
        }
    }

    /**
     * Sticky, so a quit event posted earlier is also delivered on registration. This activity
     * closes only when it shows a group chat with that group id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQuitGroupEvent(QuitGroupEvent event) {
        if (Conversation.ConversationType.GROUP.equals(mConversationType) && mTargetId.equals(event.getGroupId())) {
            finish();
        }
    }

    /**
     * Because the event is sticky, one posted earlier reaches this activity as soon as it
     * registers; the flag never clears.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelfFinishSetEvent(ConversationSelfFinishEvent event) {
        mSelfFinish = true;
    }

    /**
     * Posts the target id to the server. A non-zero code shows the server's message, a network
     * error shows an empty toast, and success does nothing more.
     */
    @SuppressLint("CheckResult")
    private void updatePrivateRelationship(String targetId) {
        NetWorks.getMessageApi()
                .updatePrivateRelationship(BodyCreator.get("targetId", targetId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonData>() {
                    @Override public void accept(CommonData result) throws Exception {
                        if (result.code != 0) {
                            toastError(result.msg);
                        }
                    }
                }, throwable -> toastError(""));
    }

    @SuppressLint("SetTextI18n") private void initView() {
        // The conversation fragment is built and added on the first call only; later calls
        // configure the header for mIMType again.
        if (mFragment == null) initFragment();
        switch (mIMType) {
            case PRIVATE:
                layoutStarGroupTitle.setVisibility(View.GONE);
                layoutGroupTitle.setVisibility(View.VISIBLE);
                tvGroupMember.setVisibility(View.GONE);
                tvTitle.setText(mTitle);
                tvOperate.setText("");
                tvOperate.setBackgroundResource(R.drawable.bg_operate_grey_selector);
                // Without a relationship only the header is set; the input mode and stranger bar
                // are left as they are.
                if (mRelationshipBean == null) break;
                // The chat counts as started by the target when the newest message is from it.
                // Example: the newest sender equals mTargetId "42", so mSelfStarted becomes false,
                // the input is NORMAL and the stranger bar may show.
                if (mLatestMessage != null && mTargetId.equals(mLatestMessage.getSenderUserId())) {
                    mSelfStarted = false;
                }
                if (mSelfStarted) {
                    // chatNum "1" allows text only, and "0" hides the extension and the keyboard.
                    // Both add the im_only_one_message note locally, unless the newest message
                    // already is an InformationNotificationMessage. The inserted note itself, or
                    // the blacklist note, can be that newest message on the next open, which keeps
                    // notes from piling up. Any other chatNum gives NORMAL input.
                    if ("1".equals(mRelationshipBean.getChatNum())) {
                        EventBus.getDefault().postSticky(new RongUiChangeEvent(ONLY_TEXT));
                        if (mLatestMessage == null || !(mLatestMessage.getContent() instanceof InformationNotificationMessage)) {
                            InformationNotificationMessage onlyOneMsg = InformationNotificationMessage.obtain(getString(R.string.im_only_one_message));
                            // local_insert tags notes this class inserts itself; the blacklist
                            // note in onViewClicked carries the same tag.
                            onlyOneMsg.setExtra("local_insert");
                            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, mTargetId, mUserId, new Message.ReceivedStatus(1), onlyOneMsg, null);
                        }
                    } else if ("0".equals(mRelationshipBean.getChatNum())) {
                        EventBus.getDefault().postSticky(new RongUiChangeEvent(HIDE_EXTENSION));
                        SoftKeyUtil.hideSoftKeyboard(this);
                        if (mLatestMessage == null || !(mLatestMessage.getContent() instanceof InformationNotificationMessage)) {
                            InformationNotificationMessage onlyOneMsg = InformationNotificationMessage.obtain(getString(R.string.im_only_one_message));
                            onlyOneMsg.setExtra("local_insert");
                            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, mTargetId, mUserId, new Message.ReceivedStatus(1), onlyOneMsg, null);
                        }
                    } else {
                        EventBus.getDefault().postSticky(new RongUiChangeEvent(NORMAL));
                    }
                } else {
                    EventBus.getDefault().postSticky(new RongUiChangeEvent(NORMAL));
                    if ("1".equals(mRelationshipBean.getUpdateRelation()) && !mBlackByMe) {
                        tvStarFrom.setText("陌生人");
                        layoutShield.setVisibility(View.VISIBLE);
                    } else {
                        layoutShield.setVisibility(View.GONE);
                    }
                }
                break;
            // NORMAL is posted here and then replaced by the server's speak-permission answer,
            // which may post HIDE_EXTENSION, because postSticky keeps only the newest event per
            // class.
            case STAR_GROUP:
                layoutStarGroupTitle.setVisibility(View.VISIBLE);
                layoutGroupTitle.setVisibility(View.GONE);
                tvStarGroupTitle.setText(mGroup.getGroupName());
                tvStarGroupMember.setText("(" + mGroup.getMember() + ")");
                tvStarName.setText(mGroup.getStarName());
                tvOperate.setText("");
                tvOperate.setBackgroundResource(R.drawable.bg_operate_grey_selector);
                EventBus.getDefault().postSticky(new RongUiChangeEvent(NORMAL));
                searchUserGroupSpeakPermission(mTargetId);
                break;
            case GROUP:
                layoutStarGroupTitle.setVisibility(View.GONE);
                layoutGroupTitle.setVisibility(View.VISIBLE);
                tvGroupMember.setVisibility(View.VISIBLE);
                // Falls back to getGroupNameAll when getGroupName is empty: for example, "" and
                // "A, B, C" shows "A, B, C".
                tvTitle.setText(TextUtils.isEmpty(mGroup.getGroupName()) ? mGroup.getGroupNameAll() : mGroup.getGroupName());
                tvGroupMember.setText("(" + mGroup.getMember() + ")");
                tvOperate.setText("");
                tvOperate.setBackgroundResource(R.drawable.bg_operate_grey_selector);
                EventBus.getDefault().postSticky(new RongUiChangeEvent(NORMAL));
                break;
            case STAR_AGENCY:
                layoutStarGroupTitle.setVisibility(View.GONE);
                layoutGroupTitle.setVisibility(View.VISIBLE);
                tvGroupMember.setVisibility(View.GONE);
                tvTitle.setText(mGroup.getStarName());
                tvOperate.setText("进入群");
                tvOperate.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                // Resource 0 removes the grey button background so that only the blue text shows.
                tvOperate.setBackgroundResource(0);
                EventBus.getDefault().postSticky(new RongUiChangeEvent(HIDE_EXTENSION));
                break;
            case SYSTEM:
                layoutStarGroupTitle.setVisibility(View.GONE);
                layoutGroupTitle.setVisibility(View.VISIBLE);
                tvGroupMember.setVisibility(View.GONE);
                tvOperate.setText("");
                tvOperate.setBackgroundResource(R.drawable.bg_operate_grey_selector);
                String title = "";
                // Maps the system service code passed as the title to a display label: for
                // example, JR_Service_Praise shows 点赞. An unknown code leaves the title empty.
                if ("JR_Service_Comment".equals(mTitle)) {
                    title = "评论与回复";
                } else if ("JR_Service_Attention".equals(mTitle)) {
                    title = "关注";
                } else if ("JR_Service_Praise".equals(mTitle)) {
                    title = "点赞";
                } else if ("JR_Service_System".equals(mTitle)) {
                    title = "系统通知";
                }
                tvTitle.setText(title);
                EventBus.getDefault().postSticky(new RongUiChangeEvent(HIDE_EXTENSION));
                break;
            // OTHER lands here: only the fragment is added and no input mode is posted.
            default:
                break;
        }
    }

    private void initFragment() {
        mFragment = new JrConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mIMType", mIMType.name().toLowerCase());
        mFragment.setArguments(bundle);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("activity_conversation_layout")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId)
                .appendQueryParameter("imType", mIMType.name().toLowerCase())
                .build();
        mFragment.setUri(uri);
        // Added into layout_content, so setContentView must have run first.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_content, mFragment).commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_operate, R.id.tv_shield, R.id.tv_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // finish comes first. Unless a self-finish event arrived, HomeActivity is then
                // opened through ARouter, so back leads to the home screen.
                finish();
                if (!mSelfFinish) {
                    ARouter.getInstance().build("/main/HomeActivity").navigation();
                }
                break;
            case R.id.tv_operate:
                // Each type maps to a route and to the name of the extra that carries mTargetId.
                // STAR_AGENCY opens the star's home page instead and leaves routerParam empty, so
                // no route is opened. OTHER does nothing.
                String routerParam = "";
                String paramName = "";
                switch (mIMType) {
                    case PRIVATE:
                        routerParam = "/msg/PrivateChatInfoActivity";
                        paramName = "mUserId";
                        break;
                    case GROUP:
                        routerParam = "/msg/GroupInfoActivity";
                        paramName = "mGroupId";
                        break;
                    case SYSTEM:
                        routerParam = "/msg/MessageSettingActivity";
                        paramName = "mTargetId";
                        break;
                    case STAR_GROUP:
                        routerParam = "/msg/StarGroupInfoActivity";
                        paramName = "mGroupId";
                        break;
                    case STAR_AGENCY:
                        Jumper.toStarHome(mGroup.getStarId());
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(routerParam)) {
                    ARouter.getInstance().build(routerParam).withString(paramName, mTargetId).navigation();
                }
                break;
            case R.id.tv_shield:
                layoutShield.setVisibility(View.GONE);
                // Blacklists the target in RongIM, then stores a local note with the current user
                // as sender. mBlackByMe keeps its old value until checkRelationship runs again.
                RongIM.getInstance().addToBlacklist(mTargetId, null);
                InformationNotificationMessage blackByMeMsg = InformationNotificationMessage.obtain(getString(R.string.im_you_black_target));
                blackByMeMsg.setExtra("local_insert");
                RongIM.getInstance()
                        .insertIncomingMessage(Conversation.ConversationType.PRIVATE, mTargetId, AccountManager.getInstance()
                                .current()
                                .getUserId(), new Message.ReceivedStatus(1), blackByMeMsg, null);
                break;
            case R.id.tv_friend:
                layoutShield.setVisibility(View.GONE);
                // Hides the stranger bar and calls CommonApi.concernUser for the target with a
                // null callback.
                CommonApi.concernUser(mTargetId, null);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether this user may speak in the group: true posts NORMAL, and false posts
     * HIDE_EXTENSION, replacing the NORMAL that initView posted. A loading indicator shows from
     * subscription until the answer or an error arrives.
     */
    private void searchUserGroupSpeakPermission(String groupId) {
        NetWorks.getStarGroupApi()
                .searchUserGroupChatPermission(BodyCreator.get("groupId", groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<Boolean>>() {
                    @Override public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) showLoading();
                    }

                    @Override public void onNext(JrData<Boolean> result) {
                        hideLoading();
                        if (result.code == 0) {
                            EventBus.getDefault().postSticky(new RongUiChangeEvent(result.data ? NORMAL : HIDE_EXTENSION));
                        } else {
                            toastError(result.msg);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        hideLoading();
                        toastError("");
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    private void checkRelationship() {
        // These four lookups run in parallel and nothing orders their callbacks. initView runs
        // once the blacklist, newest-message and relationship answers are all in, so it reads
        // their results. A failed lookup leaves its field unchanged.
        mPendingLookups = 3;
        // Fetches up to 10 messages into mHistoryList. This lookup is not counted in
        // mPendingLookups.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, mTargetId, -1, 10, new RongIMClient.ResultCallback<List<Message>>() {
            @Override public void onSuccess(List<Message> messages) {
                mHistoryList = messages;
            }

            @Override public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongIM.getInstance()
                .getBlacklistStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                    @Override
                    public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                        // Compares the numeric values of the statuses; any status other than
                        // IN_BLACK_LIST counts as not blacklisted.
                        mBlackByMe = blacklistStatus.getValue() == RongIMClient.BlacklistStatus.IN_BLACK_LIST.getValue();
                        onLookupDone();
                    }

                    @Override public void onError(RongIMClient.ErrorCode e) {
                        onLookupDone();
                    }
                });
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, mTargetId, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override public void onSuccess(List<Message> messages) {
                // Asks for one message. An empty or null list leaves mLatestMessage as it was,
                // which is null on the first run.
                if (messages != null && messages.size() > 0) mLatestMessage = messages.get(0);
                onLookupDone();
            }

            @Override public void onError(RongIMClient.ErrorCode errorCode) {
                onLookupDone();
            }
        });
        NetWorks.getMessageApi()
                .getChatRelationship(BodyCreator.get("targetId", mTargetId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrData<RelationshipBean>>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onNext(JrData<RelationshipBean> result) {
                        // A non-zero code shows a toast and leaves mRelationshipBean as it was,
                        // but still counts down. initView then runs and, if the bean is null, sets
                        // only the header.
                        if (result.code == 0) {
                            mRelationshipBean = result.data;
                        } else {
                            toastError(result.msg);
                        }
                        onLookupDone();
                    }

                    @Override public void onError(Throwable e) {
                        toastError("");
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * Counts down the three answers checkRelationship waits for, and the last one, in any order,
     * runs initView. Example: blacklist done 3→2, relationship 2→1, newest message 1→0, and
     * initView runs.
     */
    private void onLookupDone() {
        if (--mPendingLookups == 0) initView();
    }

    /**
     * Called from onCreate before super.onCreate, so the window flags are in place before the
     * content view is set.
     */
    private void initWindow() {
        setStatusBar();
        hideActionBar();
    }

    private void hideActionBar() {
        // getActionBar returns the framework action bar, which is null when the theme has none.
        mActionBar = getActionBar();
        if (mActionBar != null) mActionBar.hide();
    }

    /**
     * From Lollipop the status bar gets a colour: transparent by default, or colorPrimary when
     * useThemeStatusBarColor is set. On KitKat it is made translucent with a window flag instead.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemeStatusBarColor) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        // setSystemUiVisibility sets the whole flag set, so on M and later this leaves only the
        // light status bar flag, which draws dark icons on the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Loads group info with a loading indicator. On code 0 it stores the group, lets setGroupUi
     * pick the group IMType and build the view, then refreshes InfoEngine's group and user cache.
     * Any other code, or an error, only shows a toast.
     */
    public void updateGroupAndUserInfo(final String groupId) {
        NetWorks.getMessageApi()
                .getGroupInfo(BodyCreator.get("groupId", groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrData<GroupInfoBean>>() {
                    @Override public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) showLoading();
                    }

                    @Override public void onNext(JrData<GroupInfoBean> result) {
                        hideLoading();
                        if (result.code == 0) {
                            mGroup = result.data;
                            setGroupUi();
                            InfoEngine.refreshGroupAndUserInfoCache(mGroup);
                        } else {
                            toastError(result.msg);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        hideLoading();
                        toastError("");
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * Re-posts HIDE_EXTENSION on each resume for system and star-agency chats, so the newest
     * sticky RongUiChangeEvent again hides the extension whatever was posted while paused. For a
     * group whose info has not arrived, mIMType is still null and nothing is posted.
     */
    @Override protected void onResume() {
        super.onResume();

        if (mIMType == IMType.SYSTEM || mIMType == IMType.STAR_AGENCY) {
            EventBus.getDefault().postSticky(new RongUiChangeEvent(HIDE_EXTENSION));
        }
    }
}
