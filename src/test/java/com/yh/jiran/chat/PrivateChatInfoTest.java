/*
 * Drives the private chat info screen reached from a conversation's tv_operate: pinning, blocking
 * with its confirm dialog, unblocking, and starting a group from the "+" button. Three users are
 * made, and the last one to sign in follows the other two. Pin and blacklist state are read back
 * from IMStore, while the block notes are read from the chat's text. The group flow picks one fan
 * in AddGroupMemberActivity and expects the new group to open and an invite to reach the fan's
 * private conversation.
 */
package com.yh.jiran.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;
import com.yh.jiran.module.im.jie.group.view.AddGroupMemberActivity;
import com.yh.jiran.module.im.jie.privatechat.view.PrivateChatInfoActivity;
import com.yh.jiran.module.login.model.entity.Account;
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

@RunWith(RobolectricTestRunner.class)
public class PrivateChatInfoTest {

    @Test
    public void chatInfoShowsTheProfileBlocksPinsAndStartsAGroupWithAFan() {
        Account friend = AppHost.signIn(Chat.wx("w6-info-friend"), "大卫");
        Account fan = AppHost.signIn(Chat.wx("w6-info-fan"), "小芳");
        Chat.me(Chat.wx("w6-info-me"), "小龙");
        for (Account a : new Account[]{friend, fan}) {
            NetWorks.getUserApi().concernUser(BodyCreator.get("attentionUserId", a.getUserId())).blockingFirst();
        }
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), friend.getUserId(), "大卫");
        ConversationActivity chat = (ConversationActivity) AppHost.startNext();
        AppHost.await(() -> AppHost.texts(chat).contains("大卫"));
        chat.findViewById(R.id.tv_operate).performClick();
        PrivateChatInfoActivity info = (PrivateChatInfoActivity) AppHost.startNext();
        TextView name = info.findViewById(R.id.tv_friend_name);
        // The friend's name fills in after the screen starts, so the test waits for it instead of
        // asserting at once.
        AppHost.await(() -> "大卫".equals(name.getText().toString()));

        info.findViewById(R.id.sc_stick).performClick();
        // Pinning is checked with no wait, so the switch must write to the stored conversation
        // synchronously.
        assertTrue(IMStore.get().find(Conversation.ConversationType.PRIVATE, friend.getUserId()).isTop());
        // blocking asks first, and cancelling it blocks nothing and unblocks nothing
        info.findViewById(R.id.sc_forbid_mes).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Advancing the clock lets any work the cancel started run before the test checks that
        // nothing changed.
        AppHost.idleFor(100);
        assertFalse(((CompoundButton) info.findViewById(R.id.sc_forbid_mes)).isChecked());
        assertFalse(AppHost.texts(chat).contains("你已将对方移出黑名单"));
        // a blocked user's messages no longer arrive
        info.findViewById(R.id.sc_forbid_mes).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> IMStore.get().isBlacklisted(friend.getUserId()));
        assertNull(Chat.receive(friend, "在吗"));
        // A second click on the checked switch unblocks without a dialog, and the blacklist is
        // cleared before the next line.
        info.findViewById(R.id.sc_forbid_mes).performClick();
        assertTrue(!IMStore.get().isBlacklisted(friend.getUserId()));
        // Both the block and the unblock leave a note in the open chat.
        AppHost.await(() -> AppHost.texts(chat).contains("你已将对方加入黑名单") && AppHost.texts(chat).contains("你已将对方移出黑名单"));

        // "+" starts a group with the friend and invites the fans picked
        info.findViewById(R.id.ib_friend_add).performClick();
        AddGroupMemberActivity pick = (AddGroupMemberActivity) AppHost.startNext();
        RecyclerView fans = pick.findViewById(R.id.recycler_fans);
        Chat.rowWith(fans, "小芳").performClick();
        // The friend already in the chat is not offered again in the picker.
        assertTrue(!AppHost.texts(pick).contains("大卫"));
        // The operate button counts the picks: one fan chosen gives 完成(1).
        assertEquals("完成(1)", ((TextView) pick.findViewById(R.id.tv_operate)).getText().toString());
        pick.findViewById(R.id.tv_operate).performClick();
        AppHost.await(pick::isFinishing);
        ConversationActivity group = (ConversationActivity) AppHost.startNext();
        // The group conversation opens with a creation note that names me as its creator.
        AppHost.await(() -> AppHost.texts(group).contains("小龙 创建了聊天室"));
        // The invite to the picked fan is the first message that history returns for his private
        // conversation.
        assertTrue(IMStore.get().history(Conversation.ConversationType.PRIVATE, fan.getUserId(), -1, 1).get(0).getContent() instanceof RecChatRoomMessage);
    }
}
