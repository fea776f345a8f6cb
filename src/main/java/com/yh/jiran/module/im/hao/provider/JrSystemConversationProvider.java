/*
 * Binds a system conversation row in the conversation list, reusing the ViewHolder type and the
 * content helpers inherited from JrPrivateConversationProvider. The title does not come from the
 * conversation: it is mapped from the sender id, where four service ids each get a fixed label and
 * any other id leaves the title empty. bindView then works in a fixed order: time, content,
 * send-status icon, unread badge, and finally do-not-disturb state. The last step sets the badge
 * background again, so it replaces the background chosen for the unread badge.
 */
package com.yh.jiran.module.im.hao.provider;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.yh.jiran.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * description: 会话列表系统消息操作
 */
@ConversationProviderTag(conversationType = "system", portraitPosition = 1)
public class JrSystemConversationProvider extends JrPrivateConversationProvider {

    @Override
    public void bindView(View v, int position, UIConversation data) {
        // The tag must hold the inherited ViewHolder type. For a null conversation only the title,
        // time and content are blanked; the badge, block and icons keep what they last showed.
        ViewHolder holder = (ViewHolder) v.getTag();
        String calendar;
        if (data == null) {
            holder.title.setText(null);
            holder.time.setText(null);
            holder.content.setText(null);
        } else {
            String meaning = "";
            switch (data.getConversationSenderId()) {
                case "JR_Service_Comment":
                    meaning = "新评论";
                    break;
                case "JR_Service_Praise":
                    meaning = "新点赞";
                    break;
                case "JR_Service_Attention":
                    meaning = "新关注";
                    break;
                case "JR_Service_System":
                    meaning = "系统通知";
                    break;
                default:
                    break;
            }
            // The star is hidden on every system row, and the title color is set on each bind.
            holder.star.setVisibility(View.GONE);
            holder.title.setTextColor(ContextCompat.getColor(v.getContext(), R.color.textDark1));
            holder.title.setText(meaning);
            calendar = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
            holder.time.setText(calendar);
            // A mention flag wins over a draft, so when both are present the mentioned content is
            // shown.
            if (!TextUtils.isEmpty(data.getDraft()) || data.getMentionedFlag()) {
                if (data.getMentionedFlag()) {
                    handleMentionedContent(holder, v, data);
                } else {
                    handleDraftContent(holder, v, data);
                }
            } else {
                handleCommonContent(holder, data);
            }

            // The message provider tag says whether this content type wants send warnings. Without
            // a context or content the tag stays null, and the icon branch is skipped.
            ProviderTag tag = null;
            if (RongContext.getInstance() != null && data.getMessageContent() != null) {
                tag = RongContext.getInstance().getMessageProviderTag(data.getMessageContent().getClass());
            }
            // The icon appears only for a failed or sending message sent by the current user whose
            // provider tag allows warnings. Every other case clears the compound drawables.
            if (data.getSentStatus() != null && (data.getSentStatus() == Message.SentStatus.FAILED || data.getSentStatus() == Message.SentStatus.SENDING) && tag != null && tag.showWarning() && data.getConversationSenderId
                    () != null && data.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId())) {
                Drawable drawable = null;
                // The warning bitmap's width is the square size for both icons, so the sending
                // icon is drawn in the same box. For example, a 40 px wide warning image bounds
                // either drawable to 40 by 40.
                int sendFailResId = BitmapFactory.decodeResource(v.getResources(), R.drawable.rc_ic_warning).getWidth();
                // When a draft is present neither icon is chosen and drawable stays null, so
                // nothing is set and the view keeps any drawables it had before.
                if (data.getSentStatus() == Message.SentStatus.FAILED && TextUtils.isEmpty(data.getDraft())) {
                    drawable = v.getContext().getResources().getDrawable(R.drawable.rc_ic_warning);
                } else if (data.getSentStatus() == Message.SentStatus.SENDING && TextUtils.isEmpty(data.getDraft())) {
                    drawable = v.getContext().getResources().getDrawable(R.drawable.rc_conversation_list_msg_sending);
                }
                if (drawable != null) {
                    drawable.setBounds(0, 0, sendFailResId, sendFailResId);
                    holder.content.setCompoundDrawablePadding(10);
                    holder.content.setCompoundDrawables(drawable, null, null, null);
                }

            } else {
                holder.content.setCompoundDrawables(null, null, null, null);
            }
            int unreadMsgCount = data.getUnReadMessageCount();
            if (unreadMsgCount > 0) {
                holder.unreadMessage.setVisibility(View.VISIBLE);

                // Remind types other than counting show an empty dot. Counting shows the number,
                // with the string resource replacing it above 99: 100 unread shows that string,
                // while 99 shows "99".
                if (!data.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                    holder.unreadMessage.setBackgroundResource(R.drawable.rc_unread_count_bg);
                    holder.unreadMessage.setText("");
                } else {
                    if (unreadMsgCount > 99) {
                        holder.unreadMessage.setText(v.getContext().getString(R.string.rc_message_unread_count));
                    } else {
                        holder.unreadMessage.setText(String.valueOf(unreadMsgCount));
                    }
                }
            } else {
                holder.unreadMessage.setVisibility(View.GONE);
            }
            Conversation.ConversationNotificationStatus notificationStatus = data.getNotificationStatus();
            // Do not disturb shows the block icon and a grey badge. Because this runs after the
            // unread branch, its background always replaces the one set there.
            if (notificationStatus != null && notificationStatus.equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                holder.block.setVisibility(View.VISIBLE);
                holder.unreadMessage.setBackgroundResource(R.drawable.rc_unread_count_grey_bg);

            } else {
                holder.block.setVisibility(View.GONE);
                holder.unreadMessage.setBackgroundResource(R.drawable.rc_unread_count_bg);
            }

        }
    }
}
