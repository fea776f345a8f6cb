/*
 * Shows the settings screen for a one-to-one chat: the peer's name and avatar, a switch that adds
 * the peer to or removes the peer from the RongIM blacklist, and a switch that pins the
 * conversation. initView injects mUserId, starts the presenter's profile load that ends in
 * showMember, and queries RongIM for the current blacklist and pin states. The switch listeners
 * call RongIM and, when a call fails, put the switch back while a guard flag stops the listener
 * from acting on that change.
 */
package com.yh.jiran.module.im.jie.privatechat.view;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.privatechat.present.PrivateChatInfoPresent;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

@Route(path = "/msg/PrivateChatInfoActivity")
public class PrivateChatInfoActivity extends MvpActivity implements ImContract.PrivateChatInfoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.iv_friend_image)
    ImageView ivFriendImage;
    @BindView(R.id.tv_friend_name)
    AppCompatTextView tvFriendName;
    @BindView(R.id.ib_friend_add)
    ImageButton ibFriendAdd;
    @BindView(R.id.sc_forbid_mes)
    SwitchCompat scForbidMes;
    @BindView(R.id.sc_stick)
    SwitchCompat scStick;


    private ImContract.PrivateChatInfoPresent mPresent;
    private RequestOptions mOptions;
    /**
     * Peer id as returned by the profile request; it is null until showMember runs, so tapping the
     * avatar or name before then passes null to the user-home jump.
     */
    private String mOtherUserId;
    @Autowired
    String mUserId;
    /**
     * Stays true until the blacklist status has loaded. While true, toggling the blacklist switch
     * does nothing. If the status query fails it never clears. It is also set while the code
     * itself puts the switch back.
     */
    private boolean isFirst = true;
    /**
     * Set only while the pin listener itself puts the switch back after a failed call, so that
     * change is not sent to the server.
     */
    private boolean mRevertingTop;

    @Override
    protected int setContent() {
        return R.layout.activity_private_chat_info_layout;
    }

    @Override
    protected void initView() {
        super.initView();

        // Must run before the presenter call below, since showMember reads mUserId through
        // getMemberId.
        ARouter.getInstance().inject(this);

        mPresent = new PrivateChatInfoPresent(this);

        tvTitle.setText("聊天信息");
        tvOperate.setVisibility(View.INVISIBLE);

        mPresent.showMember();

        //通知
        RongIM.getInstance().setConversationNotificationStatus(Conversation
                .ConversationType.PRIVATE, mUserId, Conversation
                .ConversationNotificationStatus.NOTIFY, null);

        //黑名单
        RongIM.getInstance().getBlacklistStatus(mUserId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                // The switch is checked only when the status equals IN_BLACK_LIST by value.
                // isFirst is still true at this point, so this change opens no dialog and calls no
                // removal; it is cleared only afterward.
                scForbidMes.setChecked(blacklistStatus.getValue() == RongIMClient.BlacklistStatus.IN_BLACK_LIST.getValue());
                isFirst = false;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        // Checking the switch asks for confirmation before adding; unchecking removes the peer at
        // once, without a dialog.
        scForbidMes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !isFirst) {
                new JrDialog(PrivateChatInfoActivity.this)
                        .title("加入黑名单")
                        .message("加入黑名单后，你将不再收到对方的消息")
                        .positive((di, i) -> {
                            di.dismiss();
                            RongIM.getInstance().addToBlacklist(mUserId, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    // On success, a local notice is inserted into the chat as an
                                    // incoming message from the current account, tagged with the
                                    // extra local_insert.
                                    InformationNotificationMessage msg = InformationNotificationMessage.obtain(getString(R.string.im_you_black_target));
                                    msg.setExtra("local_insert");
                                    RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, mUserId, AccountManager.getInstance().current().getUserId(), new Message.ReceivedStatus(1), msg, null);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    // A failed add puts the switch back to unchecked, with isFirst
                                    // held true so the unchecking does not reach the removal
                                    // branch.
                                    isFirst = true;
                                    scForbidMes.setChecked(false);
                                    isFirst = false;
                                }
                            });
                        })
                        .withNegative("取消", (di, i) -> {
                            di.dismiss();
                            // Unchecking re-enters this listener with isChecked false; isFirst is
                            // held true so the removal branch below does not run.
                            isFirst = true;
                            scForbidMes.setChecked(false);
                            isFirst = false;
                        })
                        .show();
            } else if (!isFirst) {
                // The switch already shows unchecked before this call returns.
                RongIM.getInstance().removeFromBlacklist(mUserId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        // Same local notice as for adding, with the im_relieve_black_list text.
                        InformationNotificationMessage msg = InformationNotificationMessage.obtain(getString(R.string.im_relieve_black_list));
                        msg.setExtra("local_insert");
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, mUserId, AccountManager.getInstance().current().getUserId(), new Message.ReceivedStatus(1), msg, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // A failed removal re-checks the switch; holding isFirst true keeps that
                        // re-check from opening the add dialog.
                        isFirst = true;
                        scForbidMes.setChecked(true);
                        isFirst = false;
                    }
                });
            }
        });


        //是否置顶
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, mUserId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null result leaves the pin switch in its layout default.
                if (conversation != null) {
                    scStick.setChecked(conversation.isTop());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        scStick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (mRevertingTop) return;
                //通知服务器置顶消息
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, mUserId, isChecked, true, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onError(final RongIMClient.ErrorCode errorCode) {
                        mRevertingTop = true;
                        // Restores the state opposite to the requested one, with mRevertingTop set
                        // so this listener returns early instead of sending that change.
                        buttonView.setChecked(!isChecked);
                        mRevertingTop = false;
                    }

                    @Override
                    public void onSuccess(final Boolean aBoolean) {

                    }
                });
            }
        });
    }

    /**
     * Back closes the screen; the avatar and the name open the peer's home page using the id from
     * the loaded profile.
     */
    @OnClick({R.id.iv_back, R.id.iv_friend_image, R.id.tv_friend_name, R.id.ib_friend_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_friend_image:
            case R.id.tv_friend_name:
                Jumper.toUserHome(mOtherUserId);
                break;
            case R.id.ib_friend_add:

                // Opens the member picker with no group id and the peer id passed as both mUserId
                // and mInIds.
                ARouter.getInstance().build("/msg/addChatMemberActivity")
                        .withString("mGroupId", null)
                        .withString("mUserId", mUserId)
                        .withString("mInIds", mUserId)
                        .navigation();
                break;
            default:
                break;
        }
    }


    @Override
    public String getMemberId() {
        return mUserId;
    }

    /**
     * Called by the presenter on the main thread after a successful profile request; it stores the
     * returned id for the avatar and name clicks.
     */
    @Override
    public void showMember(String name, String img, String id) {
        mOtherUserId = id;
        tvFriendName.setText(name);
        GlideLoader.loadUser(this, img, ivFriendImage);
    }
}
