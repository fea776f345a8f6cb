/*
 * Stand-in for the RongCloud IM SDK (not served by any registry): the kit's facade. Client calls go
 * to RongIMClient (and so to the in-process IMStore); templates, listeners and info providers are
 * kept for the conversation screens. Conversations open through an ACTION_VIEW intent on
 * rong://<package>/conversation/<type>?targetId=...&title=..., limited to the app's package.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IMStore;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

import java.util.List;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private final RongIMClient client = RongIMClient.getInstance();
    private OnSendMessageListener sendMessageListener;
    private IGroupMembersProvider groupMembersProvider;
    private boolean attachUserInfo;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    /** Taps in the conversation list; return true when handled (the default opens the conversation). */
    public interface ConversationListBehaviorListener {
        default boolean onConversationClick(Context context, View view, UIConversation conversation) {
            return false;
        }

        default boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
            return false;
        }
    }

    /** Taps in a conversation; return true when handled. */
    public interface ConversationClickListener {
        default boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId) {
            return false;
        }

        default boolean onMessageLinkClick(Context context, String link, Message message) {
            return false;
        }
    }

    public interface ConversationBehaviorListener {
        default boolean onMessageLinkClick(Context context, String link) {
            return false;
        }
    }

    /** onSend may change the message or return null to drop it; onSent follows (errorCode null on success). */
    public interface OnSendMessageListener {
        default Message onSend(Message message) {
            return message;
        }

        default boolean onSent(Message message, RongIMClient.ErrorCode errorCode) {
            return false;
        }
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Here init only sets up the kit's context. In the RongCloud SDK, RongIM.init also sets up the
     * IM client with the app key from the app's manifest.
     */
    public static void init(Context context) {
        RongContext.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        IMStore.get().registerType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        RongContext.registerMessageTemplate(provider);
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider<?> provider) {
        RongContext.registerConversationTemplate(provider);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongContext.sListBehaviorListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongContext.sClickListener = listener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.sBehaviorListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** The kit first keeps the sender info that a received message carries, then calls the listener. */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            UserInfo sender = message.getContent() == null ? null : message.getContent().getUserInfo();
            if (sender != null) {
                RongUserInfoManager.getInstance().setUserInfo(sender);
            }
            return listener != null && listener.onReceived(message, left);
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, cache);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, cache);
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public IGroupMembersProvider getGroupMembersProvider() {
        return groupMembersProvider;
    }

    /** When on, outgoing contents carry the current user's cached info. */
    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    public void refreshUserInfoCache(UserInfo info) {
        RongUserInfoManager.getInstance().setUserInfo(info);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        RongUserInfoManager.getInstance().setGroupUserInfo(info);
    }

    public String getCurrentUserId() {
        return client.getCurrentUserId();
    }

    public void logout() {
        client.logout();
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /** Sends through the send listener (onSend, then onSent) and RongIMClient. */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        if (attachUserInfo && message.getContent() != null && message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(RongUserInfoManager.getInstance().getUserInfo(getCurrentUserId()));
        }
        client.sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                if (listener != null) {
                    listener.onSent(m, null);
                }
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (listener != null) {
                    listener.onSent(m, errorCode);
                }
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    public void recallMessage(Message message, String pushContent, RongIMClient.ResultCallback<RecallNotificationMessage> callback) {
        client.recallMessage(message, pushContent, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        client.deleteMessages(messageIds, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        client.clearMessages(type, targetId, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        client.insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        client.getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        client.getLatestMessages(type, targetId, count, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        client.getConversationList(callback);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        client.getConversation(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        client.removeConversation(type, targetId, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        client.clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        client.getTotalUnreadCount(callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        client.getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        client.setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        client.setConversationToTop(type, targetId, isTop, needCreate, callback);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        client.addToBlacklist(userId, callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        client.removeFromBlacklist(userId, callback);
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        client.getBlacklistStatus(userId, callback);
    }
}
