/*
 * Fills my conversation list with a private chat holding two unread texts and a follow notice in
 * the system follow-service conversation. It checks that the list shows names, last message,
 * unread count and the notice, then taps the friend's row to open the chat and verifies the unread
 * count falls to zero.
 */
package com.yh.jiran.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.view.ConversationActivity;
import com.yh.jiran.module.message.view.ConversationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Test
    public void listShowsNamesLastMessagesUnreadCountsAndOpensAConversation() {
        String friendWx = Chat.wx("w6-list-friend"), meWx = Chat.wx("w6-list-me");
        Account friend = AppHost.signIn(friendWx, "小明");
        Account me = Chat.me(meWx, "小红");
        Chat.receive(friend, "在吗");
        Chat.receive(friend, "晚上吃什么");
        // the friend follows me on their phone: the backend pushes the notice to my follow-service conversation
        AppHost.signIn(friendWx, "小明");
        JrMessageUtils.sendConcernUser(me.getUserId());
        // Waits for the system conversation to exist before switching back, so that the notice has
        // arrived first.
        AppHost.await(() -> IMStore.get().find(Conversation.ConversationType.SYSTEM, "JR_Service_Attention") != null);
        AppHost.signIn(meWx, "小红");

        ConversationListActivity screen = AppHost.start(ConversationListActivity.class, new Intent());
        AppHost.await(() -> AppHost.texts(screen).contains("晚上吃什么"));
        assertTrue(AppHost.texts(screen).contains("小明"));
        // "2" is the unread badge for the two texts received.
        assertTrue(AppHost.texts(screen).contains("2"));
        assertTrue(AppHost.texts(screen).contains("新关注"));
        assertTrue(AppHost.texts(screen).contains("小明关注了你"));
        AppHost.snapshot(screen, "chat-conversation-list");

        Chat.tapRow(screen, "小明");
        ConversationActivity chat = (ConversationActivity) AppHost.startNext();
        AppHost.await(() -> AppHost.texts(chat).contains("在吗") && AppHost.texts(chat).contains("晚上吃什么"));
        assertTrue(AppHost.texts(chat).contains("小明"));
        // Opening the chat marks its messages read in the store.
        assertEquals(0, IMStore.get().unreadCount(Conversation.ConversationType.PRIVATE, friend.getUserId()));
    }
}
