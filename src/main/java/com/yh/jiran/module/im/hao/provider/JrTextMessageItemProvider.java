/*
 * Renders text messages as left or right chat bubbles with clickable links, gives a summary of up
 * to 100 characters, and on long press opens an action popup just above the message. The popup
 * offers copy, recall and delete, plus a three-day or permanent mute in groups. pop shows each
 * item only when the conversation type, message direction, message age and the user's group role
 * allow it. A recall goes through the IM client; on success it deletes the message and posts a
 * notice into the same conversation. A mute calls the app's network API and, if that succeeds,
 * sends a group mute message.
 */
package com.yh.jiran.module.im.hao.provider;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.greendao.manager.GroupInfoManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class JrTextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    private static final String TAG = "JrTextMessageItemProvider";
    /**
     * Recall window in seconds. pop compares it with the message age truncated to whole seconds,
     * so a message sent 120.9 s ago can still be recalled and one sent 121 s ago cannot.
     */
    public static final int MESSAGE_RECALL_TIME = 2 * 60;
    /**
     * Reassigned on each group long press. The mute handlers capture the value when their pop is
     * built, so they use the group of that pop.
     */
    private  GroupInfoBean mGroupInfo ;

    /**
     * Per-row state kept in the view tag. boundMessage records which message the row currently
     * shows, so a delayed text set can tell whether the row has since been rebound.
     */
    private static class ViewHolder {
        boolean longClick;
        AutoLinkTextView message;
        UIMessage boundMessage;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_text_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (AutoLinkTextView) view.findViewById(R.id.tv_text_message);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(final View view, int i, TextMessage content, final UIMessage message) {

        ViewHolder holder = (ViewHolder) view.getTag();

        // Sent messages get the right bubble with white text, and received ones the left bubble
        // with dark text. Both background and color are set on every bind, because the same view
        // may have shown the other direction.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            holder.message.setTextColor(Color.WHITE);
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            holder.message.setTextColor(ContextCompat.getColor(view.getContext(), R.color.textDark1));
        }
        final AutoLinkTextView textView = holder.message;


        // A null text clears the previous text on a recycled view.
        holder.boundMessage = message;
        if (message.getTextMessageContent() != null) {
            int len = message.getTextMessageContent().length();

            // Texts over 500 characters are set 50 ms later on the view's handler, and only if the
            // row still holds this message: a 501-character text is delayed, while a 500-character
            // one is set at once. With no handler, because the view is not attached, the text is
            // set immediately.
            if (view.getHandler() != null && len > 500) {
                view.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.boundMessage == message) {
                            textView.setText(message.getTextMessageContent());
                        }
                    }
                }, 50L);
            } else {
                textView.setText(message.getTextMessageContent());
            }
        } else {
            textView.setText("");
        }

        // A new movement method is built on each bind, so its listener closes over the current
        // message and view.
        textView.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {

                boolean result = false;
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                RongIM.ConversationClickListener clickListener = RongContext.getInstance().getConversationClickListener();
                // The behavior listener takes precedence over the click listener, and only the
                // first one found is asked.
                if (listener != null) {
                    result = listener.onMessageLinkClick(view.getContext(), link);
                } else if (clickListener != null) {
                    result = clickListener.onMessageLinkClick(view
                            .getContext(), link, message.getMessage());
                }

                // If no listener exists or the one asked returned false, links whose lowercased
                // form starts with http open through the IM kit web view action, limited to this
                // app's package. Any other link returns false.
                if (listener == null && clickListener == null || !result) {
                    final String str = link.toLowerCase();
                    if (str.startsWith("http") || str.startsWith("https")) {
                        Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                        intent.setPackage(view.getContext().getPackageName());
                        intent.putExtra("url", link);
                        view.getContext().startActivity(intent);
                        result = true;
                    }
                }


                return result;
            }
        }));

    }


    /**
     * 这里返回消息的摘要，在通知栏等地方会显示该摘要内容。
     *
     * @param data 消息实体。
     * @return 消息摘要。
     */
    @Override
    public Spannable getContentSummary(Context context, TextMessage data) {
        if (data == null) {
            return null;
        }
        // The summary keeps the first 100 characters, so a 150-character text is cut to 100, and
        // then passes through AndroidEmoji.ensure. Null content gives no summary.
        String content = data.getContent();
        if (content != null) {
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }


    @Override
    public Spannable getContentSummary(TextMessage data) {
        // Returns no summary; the context overload above builds it.
        return null;
    }

    @Override
    public void onItemClick(View view, int i, TextMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int i, TextMessage content, UIMessage message) {
        pop(view, content, message);
    }

    /**
     * 长按消息操作弹框
     */
    @SuppressLint("InflateParams")
    private void pop(View view, TextMessage content, UIMessage message) {
        // isText controls the copy item and, together with showCancel, the delete divider.
        boolean isText = message.getMessage().getContent() instanceof TextMessage;
        boolean showCancel = false;
        // The age is measured with the device clock against the message's sent time.
        boolean recall = (int) ((System.currentTimeMillis() - message.getSentTime()) / 1000) <= MESSAGE_RECALL_TIME;
        boolean isSenderMine = message.getMessageDirection().equals(Message.MessageDirection.SEND);
        RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
        boolean isAdmin = false;
        boolean showMute = false;

        // In groups, showCancel and showMute stay false unless GroupInfoManager has the group.
        if (message.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            Log.d("HaoIM", "JrTextMessageItemProvider: extra == " + message.getExtra() + " targetId == " + message.getTargetId() + " senderId == " + message.getSenderUserId() + " UId == " +
                    message.getUId());

            RongContext.getInstance().getGroupInfoFromCache(message.getTargetId());
            mGroupInfo = GroupInfoManager.getInstance().get(message.getTargetId());

            if (mGroupInfo != null) {

                isAdmin = false;
                boolean enable = false;
                // A non-empty group identity decides the role: "1" makes the user an admin. If the
                // identity is empty, the user is an admin only when they created the group.
                if (!TextUtils.isEmpty(mGroupInfo.getGroupIdentity())) {

                    if (TextUtils.equals("1", mGroupInfo.getGroupIdentity())) {
                        enable = true;
                        isAdmin = true;
                    } else {

                        // A non-admin may recall only their own message, and only inside the
                        // recall window.
                        if (!isSenderMine || !recall) {
                            enable = false;
                        } else {
                            enable = true;
                        }
                    }
                } else {
                    //当前角色为管理员或者群主
                    if (TextUtils.equals(RongContext.getInstance().getCurrentUserInfo().getUserId(), mGroupInfo.getCreatUser())) {
                        enable = true;
                        isAdmin = true;
                    } else {
                        if (!isSenderMine || !recall) {
                            enable = false;
                        } else {
                            enable = true;
                        }
                    }

                }
                // Admins may recall any message of any age. Mute is offered only on other people's
                // messages, so an admin long pressing their own message sees recall but no mute. A
                // non-admin never sees mute, because recall requires their own message.
                showCancel = enable;
                showMute = enable && !isSenderMine;

            }

        } else if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            // In private chats only the user's own message inside the window can be recalled.
            // Other conversation types get no recall or mute.
            if (isSenderMine && recall) {//消息发送的发送消息的人发送的且在2分钟之内
                showCancel = true;
            }
        }


        //初始化视图
        View popView = LayoutInflater.from(view.getContext()).inflate(R.layout.pop_message_operate_layout, null);
        //初始化按钮
        TextView copy = (TextView) popView.findViewById(R.id.tv_copy);
        copy.setVisibility(isText ? View.VISIBLE : View.GONE);
        popView.findViewById(R.id.divider_cancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
        TextView cancelView = (TextView) popView.findViewById(R.id.tv_cancel);
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The delete divider shows when copy or recall is shown; the delete item itself is always
        // visible.
        popView.findViewById(R.id.divider_delete).setVisibility(showCancel || isText ? View.VISIBLE : View.GONE);
        TextView delete = (TextView) popView.findViewById(R.id.tv_delete);
        delete.setVisibility(View.VISIBLE);

        popView.findViewById(R.id.divider_mute_3).setVisibility(showMute ? View.VISIBLE : View.GONE);
        TextView muteBy3Day = (TextView) popView.findViewById(R.id.tv_mute_3);
        muteBy3Day.setVisibility(showMute ? View.VISIBLE : View.GONE);
        popView.findViewById(R.id.divider_mute_forever).setVisibility(showMute ? View.VISIBLE : View.GONE);
        TextView muteForever = (TextView) popView.findViewById(R.id.tv_mute_forever);
        muteForever.setVisibility(showMute ? View.VISIBLE : View.GONE);


        //弹框参数设置
        final PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(false);
        window.setOutsideTouchable(true);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The pop view is measured so the pop sits directly above the item's top.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popView.getMeasuredHeight());


        //监听事件
        copy.setOnClickListener(v -> {
            window.dismiss();
            ClipboardManager cbm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text of the TextMessage passed to the long press.
            ClipData clipData = ClipData.newPlainText("copy from textMessage", content.getContent());
            cbm.setPrimaryClip(clipData);
            ToastUtil.show(view.getContext(), "复制成功");
        });

        // Copied into a local that is never reassigned, so the lambdas below can read it.
        boolean finalIsAdmin = isAdmin;
        cancelView.setOnClickListener(v -> {
            window.dismiss();
            JrDialog cancelDialog = new JrDialog(view.getContext()).title("撤回消息").message("确认将这一条消息撤回").negative();

            cancelDialog.positive((dialog, which) -> {

                String operatorName;
                // The notice names "管理员" (admin) when an admin recalls someone else's message, or
                // their own message past the window. Otherwise it uses the current account's user
                // name, e.g. an admin recalling their own fresh message is named.
                if ((finalIsAdmin && !isSenderMine) || (finalIsAdmin && isSenderMine && !recall)) {
                    operatorName = "管理员";
                } else {
                    operatorName = AccountManager.getInstance().current().getUserName();
                }
                // The local copy is deleted and the recall notice sent only once the recall
                // succeeds; a failed recall is reported.
                RongIM.getInstance().recallMessage(message.getMessage(), operatorName + " 撤回了一条消息", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
                    @Override
                    public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                        // No callback is passed, so the outcome of the delete is not reported.
                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);

                        // 发送撤回通知
                        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(operatorName + " 撤回了一条消息");
                        informationNotificationMessage.setExtra("recall_notify");
                        // The notice goes to the recalled message's own conversation, and its extra marks
                        // it as a recall notice.
                        Message message1 = Message.obtain(message.getTargetId(), message.getConversationType(), informationNotificationMessage);
                        // Sent with empty push content and push data and with no callback, so a
                        // failed send shows nothing.
                        RongIM.getInstance().sendMessage(message1, "", "", (IRongCallback.ISendMessageCallback) null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtil.show(view.getContext(), "撤回失败");
                    }
                });

                // The dialog closes right away, before the recall result arrives.
                dialog.dismiss();

            }).show();

        });


        // Deletes by message id. Both callbacks are empty, so neither success nor failure is shown
        // to the user.
        delete.setOnClickListener(v -> {
            window.dismiss();
            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        });


        final GroupInfoBean groupInfo = mGroupInfo;
        //禁言3天
        muteBy3Day.setOnClickListener(v -> {
            window.dismiss();
            // Confirming first closes the dialog and then requests the mute. fail shows the
            // server's message, error shows a generic failure text, and only success sends the
            // group mute notice with the "3天" duration label.
            JrDialog dialog = new JrDialog(view.getContext()).title("禁言").message("确定禁言3天？").positive((d, which) -> {
                d.dismiss();
                // groupInfo is non-null here only because this item is shown only when it was
                // found in pop.
                CommonApi.muteInGroup(groupInfo.getId(), message.getSenderUserId(), "1", new JrNetCallback() {
                    @Override
                    public void success() {
                        ToastUtil.show(view.getContext(), "已将该用户禁言3天");
                        JrMessageUtils.sendGroupMute(message.getSenderUserId(), groupInfo.getGroupName(), groupInfo.getId(), groupInfo.getStarName(), "3天");
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.show(view.getContext(), msg);
                    }

                    @Override
                    public void error(String err) {
                        ToastUtil.show(view.getContext(), "禁言失败");
                    }
                });
            }).negative();

            dialog.show();
        });

        //永久禁言
        muteForever.setOnClickListener(v -> {
            window.dismiss();
            // Same flow as the three-day mute, differing only in the mute type and the "永久" label
            // passed to sendGroupMute.
            JrDialog dialog = new JrDialog(view.getContext()).title("禁言").message("确定永久禁言？").positive((d, which) -> {
                d.dismiss();
                // Type "2" is the permanent mute ("1" is three days).
                CommonApi.muteInGroup(groupInfo.getId(), message.getSenderUserId(), "2", new JrNetCallback() {
                    @Override
                    public void success() {
                        ToastUtil.show(view.getContext(), "已将该用户禁言");
                        JrMessageUtils.sendGroupMute(message.getSenderUserId(), groupInfo.getGroupName(), groupInfo.getId(), groupInfo.getStarName(), "永久");
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.show(view.getContext(), msg);
                    }

                    @Override
                    public void error(String err) {
                        ToastUtil.show(view.getContext(), "禁言失败");

                    }
                });
            }).negative();

            dialog.show();
        });


    }
}
