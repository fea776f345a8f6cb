/*
 * Shares a group card through the conversation chooser twice, once by picking a recent private
 * chat and once by searching groups. It then checks that tapping the card in the chat opens the
 * group's page. Setup signs in as the friend, then as me last, follows the friend and creates two
 * groups with them. The helpers open the chooser with the group as an extra, confirm the share
 * dialog, and read the newest stored message as a RecChatRoomMessage.
 */
package com.yh.jiran.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.GroupInfoManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.hao.ChooseConversationActivity;
import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.im.jie.group.view.GroupInfoActivity;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.view.ConversationActivity;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class ChooseConversationTest {

    @Test
    public void pickedOrSearchedConversationGetsTheSharedGroup() {
        Account friend = AppHost.signIn(Chat.wx("w6-share-friend"), "阿强");
        Chat.me(Chat.wx("w6-share-me"), "阿珍");
        // Runs as me, because Chat.me signed in after the friend did.
        NetWorks.getUserApi().concernUser(BodyCreator.get("attentionUserId", friend.getUserId())).blockingFirst();
        // no info in the message: the friend's is what their sign-in cached, a name without a portrait
        Chat.receive(Conversation.ConversationType.PRIVATE, friend.getUserId(), friend.getUserId(), TextMessage.obtain("周末去哪"));
        // This group gets a notification and has its info fetched and cached, so that the
        // chooser's group search can find it. The await holds until the cache has it.
        String hiking = group(friend, "周末徒步队").getId();
        JrMessageUtils.sendGroupNotification(hiking, "阿珍 创建了聊天室", null);
        InfoEngine.updateGroupAndUserInfo(hiking);
        AppHost.await(() -> GroupInfoManager.getInstance().get(hiking) != null);
        // The group being shared, passed as an object into each chooser screen.
        GroupInfoBean shared = group(friend, "摄影分享群");

        // a recent conversation
        ChooseConversationActivity choose = open(shared);
        // The recent conversation exists because of the text received above, and its row is
        // matched by the friend's name.
        Chat.rowWith(choose.findViewById(R.id.recycler_conversation), "阿强").performClick();
        send(choose);
        // Picking a private conversation sends the card into that chat, and the card carries the
        // shared group's name.
        assertEquals("摄影分享群", latest(Conversation.ConversationType.PRIVATE, friend.getUserId()).getGroupName());

        // a searched group
        ChooseConversationActivity search = open(shared);
        EditText input = search.findViewById(R.id.edt_search);
        input.setText("徒步");
        // The search is fired through the editor's search action, not by the text change alone.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Chat.rowWith(search.findViewById(R.id.recycler_group), "周末徒步队").performClick();
        send(search);
        // Here the card goes into the searched group's conversation and must carry the shared
        // group's id.
        assertEquals(shared.getId(), latest(Conversation.ConversationType.GROUP, hiking).getGroupId());

        // the card in the chat opens the shared group's page
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), friend.getUserId(), "阿强");
        ConversationActivity chat = (ConversationActivity) AppHost.startNext();
        // Tapping the card, found by the group name it shows, must start the group info screen.
        Chat.tapMessage(chat, "摄影分享群");
        GroupInfoActivity page = (GroupInfoActivity) AppHost.startNext();
        AppHost.await(() -> AppHost.texts(page).contains("摄影分享群"));
    }

    private static GroupInfoBean group(Account with, String name) {
        return NetWorks.getMessageApi().createGroup(BodyCreator.get("groupType", "2", "userId", with.getUserId(),
                "groupName", name)).blockingFirst().data;
    }

    private static ChooseConversationActivity open(GroupInfoBean shared) {
        ARouter.getInstance().build("/msg/ChooseConversationActivity").withObject("mGroup", shared).navigation();
        return (ChooseConversationActivity) AppHost.startNext();
    }

    /** The share dialog names the group; sending closes the screen. */
    private static void send(ChooseConversationActivity screen) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must show the group name followed by "(2)"; the shared group was created with
        // me and one other user.
        assertTrue(Chat.withText(dialog.getWindow().getDecorView(), "摄影分享群(2)") != null);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Sending finishes the chooser, which may happen later, so the test waits before opening
        // the next one.
        AppHost.await(screen::isFinishing);
    }

    private static RecChatRoomMessage latest(Conversation.ConversationType type, String targetId) {
        // Asks for the single newest message in the conversation. get(0) throws if there is none,
        // and the cast fails if the newest one is not a share card.
        return (RecChatRoomMessage) IMStore.get().history(type, targetId, -1, 1).get(0).getContent();
    }
}
