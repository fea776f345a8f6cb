/*
 * Shows two switches for one system conversation, chosen by mTargetId: one turns message
 * notifications on or off, and the other pins the conversation to the top of the list. initView
 * first injects the route argument, then sets the title from it and asks RongIM for the current
 * notification status and conversation. Each answer arrives in a callback and sets its switch, and
 * each switch's listener writes user changes back to RongIM. The shared mReverting flag lets a
 * failed write flip a switch back without its listener sending another request.
 */
package com.yh.jiran.module.im.jie.system.view;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

@Route(path = "/msg/MessageSettingActivity")
public class MessageSettingActivity extends MvpActivity {
    @BindView(R.id.ib_common_back)
    AppCompatImageButton ibCommonBack;
    @BindView(R.id.btn_common_more)
    AppCompatButton btnCommonMore;
    @BindView(R.id.sc_sending_notice)
    SwitchCompat scSendingNotice;
    @BindView(R.id.sc_notice)
    SwitchCompat scNotice;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    /**
     * Filled by ARouter.inject from the intent extra of the same name.
     */
    @Autowired
    String mTargetId;
    /**
     * True only while an error callback is restoring a switch, so the switch listeners skip that
     * change.
     */
    private boolean mReverting;


    @Override
    protected void initView() {
        super.initView();
        // Injection must come before setTitle and the RongIM calls, since all of them read
        // mTargetId.
        ARouter.getInstance().inject(this);

        setTitle();
        // INVISIBLE hides the button but keeps its space in the title bar layout.
        btnCommonMore.setVisibility(View.INVISIBLE);
//查询消息通知状态
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.SYSTEM, mTargetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Any status other than DO_NOT_DISTURB, NOTIFY included, shows the switch as on.
                if (Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.equals(conversationNotificationStatus)) {
                    scSendingNotice.setChecked(false);
                } else {
                    scSendingNotice.setChecked(true);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
// 消息通知开启和关闭
        scSendingNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A change made by the revert in onError must not send a second write to RongIM.
            if (mReverting) {
                return;
            }
            Conversation.ConversationNotificationStatus nowConversationStatus;

            // Turning the switch off sends DO_NOT_DISTURB, and turning it on sends NOTIFY, which
            // mirrors how the query result is shown.
            if (!isChecked) {
                nowConversationStatus = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            } else {
                nowConversationStatus = Conversation.ConversationNotificationStatus.NOTIFY;
            }

            // A failed write puts the switch back to its previous state.
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.SYSTEM, mTargetId, nowConversationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // setChecked calls the listener at once, before returning, so the flag is set
                    // only for that call. For example, the user turns the switch on, the write
                    // fails, and the switch goes back to off without a new request.
                    mReverting = true;
                    buttonView.setChecked(!isChecked);
                    mReverting = false;
                }

                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                }
            });
        });


        RongIM.getInstance().getConversation(Conversation.ConversationType.SYSTEM, mTargetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // With no conversation returned, the pin switch keeps its state from the layout.
                if (conversation!= null){
                    //消息置顶，接口回调
                    scNotice.setChecked(conversation.isTop());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Checked means pinned. It uses the same revert guard as the notification switch.
        scNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mReverting) {
                return;
            }
            // A failed pin change puts the switch back to its previous state.
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, mTargetId, isChecked, true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    mReverting = true;
                    buttonView.setChecked(!isChecked);
                    mReverting = false;
                }
                @Override
                public void onSuccess(Boolean aBoolean) {

                }
            });
        });


    }

    private void setTitle() {
        // Maps the four known service ids to Chinese titles. For example, "JR_Service_Praise"
        // gives the likes settings title.
        switch (mTargetId) {
            case "JR_Service_Comment"://评论
                tvCommonTitle.setText("评论及回复设置");
                break;
            case "JR_Service_Praise"://点赞
                tvCommonTitle.setText("点赞设置");
                break;
            case "JR_Service_Attention"://关注
                tvCommonTitle.setText("关注设置");
                break;
            case "JR_Service_System"://系统通知
                tvCommonTitle.setText("系统通知设置");
                break;
            // An unknown id leaves the title as the layout sets it.
            default:
                break;
        }
    }

    @Override
    protected int setContent() {
        return R.layout.activity_message_setting_layout;
    }


    /**
     * Only the back button is bound here, and it closes the screen.
     */
    @OnClick(R.id.ib_common_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_common_back:
                finish();
                break;
            default:
                break;
        }
    }
}
