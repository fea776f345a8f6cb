/* Stand-in for the RongCloud IM SDK (not served by any registry): a conversation as one row of the conversation list. */
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    private final Conversation conversation;
    private final String title;
    private final Uri iconUrl;
    private final Spannable content;

    /** title, icon and content (the latest message's summary) are worked out by the list screen. */
    public UIConversation(Conversation conversation, String title, Uri iconUrl, Spannable content) {
        this.conversation = conversation;
        this.title = title;
        this.iconUrl = iconUrl;
        this.content = content;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getConversationSenderId() {
        return conversation.getSenderUserId() == null ? conversation.getTargetId() : conversation.getSenderUserId();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public Spannable getConversationContent() {
        return content;
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public Message.SentStatus getSentStatus() {
        return conversation.getSentStatus();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    /**
     * Always counting in this stub, whatever the conversation's notification status; the SDK's
     * class holds a remind type for each row.
     */
    public UnreadRemindType getUnReadType() {
        return UnreadRemindType.REMIND_WITH_COUNTING;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return conversation.getNotificationStatus();
    }

    public boolean isTop() {
        return conversation.isTop();
    }

    public String getDraft() {
        return conversation.getDraft();
    }

    /**
     * Always false in this stub; the SDK's class reports whether unread messages in the
     * conversation mention the current user.
     */
    public boolean getMentionedFlag() {
        return false;
    }

    /** Rows are never gathered (one row per conversation). */
    public boolean getConversationGatherState() {
        return false;
    }
}
