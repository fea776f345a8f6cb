/* Stand-in for the RongCloud IM SDK (not served by any registry): one conversation as the in-process store keeps it. */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        NONE("none"), PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
        SYSTEM("system"), PUBLIC_SERVICE("public_service"), APP_PUBLIC_SERVICE("app_public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Here the number is the ordinal in this stub's list, so it shifts if types are added or
         * reordered. The SDK gives each type a fixed value.
         */
        public int getValue() {
            return ordinal();
        }

        /** The type whose name is given (any case), or null. */
        public static ConversationType fromName(String name) {
            for (ConversationType t : values()) {
                if (t.name.equalsIgnoreCase(name)) {
                    return t;
                }
            }
            return null;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY;

        public int getValue() {
            return ordinal();
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private boolean isTop;
    private int unreadMessageCount;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    private MessageContent latestMessage;
    private int latestMessageId = -1;
    private String senderUserId;
    private Message.SentStatus sentStatus;
    private long sentTime;
    private long receivedTime;
    private String objectName;
    private String draft;

    public Conversation(ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String title) {
        this.conversationTitle = title;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        this.unreadMessageCount = count;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus status) {
        this.notificationStatus = status;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    /** Makes the given message (or none) this conversation's latest one. */
    public void setLatest(Message m) {
        latestMessage = m == null ? null : m.getContent();
        latestMessageId = m == null ? -1 : m.getMessageId();
        senderUserId = m == null ? null : m.getSenderUserId();
        sentStatus = m == null ? null : m.getSentStatus();
        objectName = m == null ? null : m.getObjectName();
        if (m != null) {
            sentTime = m.getSentTime();
            receivedTime = m.getReceivedTime();
        }
    }
}
