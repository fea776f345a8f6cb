/*
 * Stand-in for the RongCloud IM service (not served by any registry): an in-process message store
 * that plays the IM server and the client's local database. Conversations, messages, unread counts,
 * notification and top settings and the blacklist live in memory for the life of the process.
 * The server stand-in and tests deliver incoming messages with IMStore.get().receive(message).
 * Watchers (the conversation screens) are told of every change on the main looper.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMStore {
    private static final IMStore INSTANCE = new IMStore();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Set<String> blacklist = new HashSet<>();
    private final Set<Conversation> listed = new HashSet<>();
    private final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    RongIMClient.OnReceiveMessageListener receiveListener;
    RongIMClient.OnRecallMessageListener recallListener;
    private int nextId = 1;
    private String currentUserId;

    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();

    private IMStore() {
        registerType(TextMessage.class);
        registerType(ImageMessage.class);
        registerType(VoiceMessage.class);
        registerType(InformationNotificationMessage.class);
        registerType(RecallNotificationMessage.class);
    }

    /** Registers a content class under its MessageTag value, so decode can build it. */
    public synchronized void registerType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type + " has no @MessageTag");
        }
        types.put(tag.value(), type);
    }

    /** Builds a content from its MessageTag value and encoded bytes (through its (byte[]) constructor), or null. */
    public synchronized MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = types.get(objectName);
        try {
            return type == null ? null : type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static IMStore get() {
        return INSTANCE;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    synchronized void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    /** Forgets every conversation, message, blacklist entry, watcher and the current user (for tests). */
    public synchronized void clearAll() {
        conversations.clear();
        messages.clear();
        blacklist.clear();
        listed.clear();
        watchers.clear();
        currentUserId = null;
    }

    /** Runs the watcher on the main looper after each change to the store. */
    public void addWatcher(Runnable watcher) {
        watchers.add(watcher);
    }

    public void removeWatcher(Runnable watcher) {
        watchers.remove(watcher);
    }

    /** Tells the watchers that something changed (also used when cached user or group info changes). */
    public void changed() {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable w : watchers) {
            main.post(w);
        }
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        String key = type + "|" + targetId;
        Conversation c = conversations.get(key);
        if (c == null) {
            c = new Conversation(type, targetId);
            conversations.put(key, c);
        }
        return c;
    }

    private static boolean in(Message m, Conversation.ConversationType type, String targetId) {
        return m.getConversationType() == type && m.getTargetId() != null && m.getTargetId().equals(targetId);
    }

    /** Stores an outgoing message: sender the current user, direction SEND, status SENT. */
    public synchronized Message send(Message m) {
        m.setSenderUserId(currentUserId);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setReceivedStatus(new Message.ReceivedStatus(1));
        return store(m, false);
    }

    /** Stores a message as received without calling the receive listeners (a local insert). */
    public synchronized Message insert(Message m) {
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        return store(m, true);
    }

    /**
     * Delivers an incoming message from another user: stores it (unless its tag says it is not
     * persisted), counts it as unread and calls the receive listener. Messages of blacklisted
     * users in private conversations are dropped, and null is returned.
     */
    public Message receive(Message m) {
        synchronized (this) {
            if (m.getConversationType() == Conversation.ConversationType.PRIVATE && blacklist.contains(m.getSenderUserId())) {
                return null;
            }
            insert(m);
        }
        if (receiveListener != null) {
            receiveListener.onReceived(m, 0);
        }
        return m;
    }

    private Message store(Message m, boolean count) {
        long now = System.currentTimeMillis();
        if (m.getSentTime() == 0) {
            m.setSentTime(now);
        }
        m.setReceivedTime(now);
        m.setMessageId(nextId++);
        if (m.getUId() == null) {
            m.setUId(UUID.randomUUID().toString());
        }
        MessageTag tag = m.getContent() == null ? null : m.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.ISPERSISTED | MessageTag.ISCOUNTED : tag.flag();
        Conversation c = conversation(m.getConversationType(), m.getTargetId());
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            messages.add(m);
            c.setLatest(m);
            listed.add(c);
        }
        if (count && (flag & MessageTag.ISCOUNTED) != 0 && !m.getReceivedStatus().isRead()) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        changed();
        return m;
    }

    /** Up to count messages older than oldestMessageId (all when it is -1), newest first. */
    public synchronized List<Message> history(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Message m = messages.get(i);
            if (in(m, type, targetId) && (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Replaces the message's content with a recall notice, tells the recall listener and returns the notice. */
    public RecallNotificationMessage recall(Message message, String operatorId) {
        RecallNotificationMessage notice = new RecallNotificationMessage(operatorId, System.currentTimeMillis(), message.getObjectName());
        synchronized (this) {
            for (Message m : messages) {
                if (m.getMessageId() == message.getMessageId()) {
                    m.setContent(notice);
                    Conversation c = conversation(m.getConversationType(), m.getTargetId());
                    if (c.getLatestMessageId() == m.getMessageId()) {
                        c.setLatest(m);
                    }
                }
            }
            message.setContent(notice);
            changed();
        }
        if (recallListener != null) {
            recallListener.onMessageRecalled(message, notice);
        }
        return notice;
    }

    public synchronized void delete(int[] messageIds) {
        Set<Conversation> touched = new HashSet<>();
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            Message m = it.next();
            for (int id : messageIds) {
                if (m.getMessageId() == id) {
                    it.remove();
                    touched.add(conversation(m.getConversationType(), m.getTargetId()));
                }
            }
        }
        for (Conversation c : touched) {
            List<Message> last = history(c.getConversationType(), c.getTargetId(), -1, 1);
            c.setLatest(last.isEmpty() ? null : last.get(0));
        }
        changed();
    }

    public synchronized void clear(Conversation.ConversationType type, String targetId) {
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            if (in(it.next(), type, targetId)) {
                it.remove();
            }
        }
        conversation(type, targetId).setLatest(null);
        changed();
    }

    /** The listed conversations: top ones first, then by latest message time, newest first. */
    public synchronized List<Conversation> conversations() {
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (listed.contains(c)) {
                out.add(c);
            }
        }
        Collections.sort(out, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return out;
    }

    /** The listed conversation, or null. */
    public synchronized Conversation find(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(type + "|" + targetId);
        return c != null && listed.contains(c) ? c : null;
    }

    public synchronized void removeConversation(Conversation.ConversationType type, String targetId) {
        Conversation c = conversation(type, targetId);
        listed.remove(c);
        c.setUnreadMessageCount(0);
        changed();
    }

    public synchronized void clearUnread(Conversation.ConversationType type, String targetId) {
        Conversation c = conversation(type, targetId);
        if (c.getUnreadMessageCount() != 0) {
            c.setUnreadMessageCount(0);
            changed();
        }
    }

    public synchronized int unreadCount(Conversation.ConversationType type, String targetId) {
        return conversation(type, targetId).getUnreadMessageCount();
    }

    public synchronized int totalUnreadCount() {
        int n = 0;
        for (Conversation c : conversations()) {
            n += c.getUnreadMessageCount();
        }
        return n;
    }

    public synchronized Conversation.ConversationNotificationStatus notificationStatus(Conversation.ConversationType type, String targetId) {
        return conversation(type, targetId).getNotificationStatus();
    }

    public synchronized void setNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status) {
        conversation(type, targetId).setNotificationStatus(status);
        changed();
    }

    /** Sets the top flag; with create, an unlisted conversation joins the list. */
    public synchronized void setTop(Conversation.ConversationType type, String targetId, boolean top, boolean create) {
        Conversation c = conversation(type, targetId);
        c.setTop(top);
        if (create) {
            listed.add(c);
        }
        changed();
    }

    public synchronized void setBlacklisted(String userId, boolean black) {
        if (black) {
            blacklist.add(userId);
        } else {
            blacklist.remove(userId);
        }
    }

    public synchronized boolean isBlacklisted(String userId) {
        return blacklist.contains(userId);
    }
}
