/* Stand-in for the RongCloud IM SDK (not served by any registry): the IM client, working against the in-process IMStore. Callbacks run at once on the calling thread. */
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

import java.util.List;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"), PARAMETER_ERROR(33003, "parameter error"), NOT_CONNECTED(30001, "not connected");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST(0), NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        /** The token is empty or not one the IM server issued. */
        public abstract void onTokenIncorrect();

        /** Connected; the argument is the current user id. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages follow in this batch (always 0 here). */
        boolean onReceived(Message message, int left);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    private final IMStore store = IMStore.get();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Tokens look like "im:<userId>"; the current user becomes the text after the last ':'. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        // Any non-empty token connects here without any server check. So onTokenIncorrect is
        // reached only for an empty token, never for a token the server did not issue.
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        String userId = token.substring(token.lastIndexOf(':') + 1);
        IMStore.get().setCurrentUserId(userId);
        if (callback != null) {
            callback.onSuccess(userId);
        }
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        IMStore.get().receiveListener = listener;
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        IMStore.get().recallListener = listener;
    }

    private static <T> void ok(ResultCallback<T> cb, T value) {
        if (cb != null) {
            cb.onSuccess(value);
        }
    }

    public String getCurrentUserId() {
        return store.getCurrentUserId();
    }

    public void logout() {
        store.setCurrentUserId(null);
    }

    /** Stores the message as sent by the current user; fails with NOT_CONNECTED before connect. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getConversationType() == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        if (store.getCurrentUserId() == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        // pushContent and pushData are ignored in this stub, so no offline push text or data goes
        // with the message, unlike the SDK, which passes them on for push notifications.
        store.send(message);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderUserId);
        if (receivedStatus != null) {
            m.setReceivedStatus(receivedStatus);
        }
        ok(callback, store.insert(m));
    }

    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        // pushContent is ignored here, and the recall happens only in the in-process store.
        ok(callback, store.recall(message, store.getCurrentUserId()));
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        store.delete(messageIds);
        ok(callback, true);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        store.clear(type, targetId);
        ok(callback, true);
    }

    /** Newest first, older than oldestMessageId (-1: from the newest). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        ok(callback, store.history(type, targetId, oldestMessageId, count));
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        ok(callback, store.history(type, targetId, -1, count));
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        ok(callback, store.conversations());
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        ok(callback, store.find(type, targetId));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        store.removeConversation(type, targetId);
        ok(callback, true);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        store.clearUnread(type, targetId);
        ok(callback, true);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        ok(callback, store.unreadCount(type, targetId));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        ok(callback, store.totalUnreadCount());
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        ok(callback, store.notificationStatus(type, targetId));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        store.setNotificationStatus(type, targetId, status);
        ok(callback, status);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     ResultCallback<Boolean> callback) {
        store.setTop(type, targetId, isTop, needCreate);
        ok(callback, true);
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        // The blacklist lives only in the in-process store, and no server is asked. The SDK keeps
        // it on the server instead.
        store.setBlacklisted(userId, true);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        store.setBlacklisted(userId, false);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        ok(callback, store.isBlacklisted(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }
}
