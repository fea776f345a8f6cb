/*
 * Two tests of the chat screen. The first follows a stranger chat: one text only while the input
 * bar is trimmed, then the bar hides until a reply reopens it; after that comes an image through
 * the album plugin and recalls from both sides. The second has a group host mute a member for good
 * from the long-press menu, checked by polling the server's member list. The helpers send through
 * the extension's text box and "发送" button, and look for sent messages among the latest three.
 */
package com.yh.jiran.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.GroupInfoManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.hao.JrConversationFragment;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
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
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void strangerSendsOneTextThenChatsWithImagesAndRecalls() {
        Account friend = AppHost.signIn(Chat.wx("w6-chat-friend"), "阿杰");
        Account other = AppHost.signIn(Chat.wx("w6-chat-other"), "路人");
        Chat.me(Chat.wx("w6-chat-me"), "阿美");
        // a chat with someone else stays open behind; what happens here is none of its business
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), other.getUserId(), "路人");
        Activity behind = AppHost.startNext();
        AppHost.await(() -> AppHost.texts(behind).contains("对方回复前，你只能发送一条消息"));
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), friend.getUserId(), "阿杰");
        ConversationActivity chat = (ConversationActivity) AppHost.startNext();
        // a stranger may write one text: the notice is shown and the input bar keeps only the text box
        AppHost.await(() -> AppHost.texts(chat).contains("对方回复前，你只能发送一条消息"));
        View extension = chat.findViewById(R.id.rc_extension);
        // Gives pending UI work 200 ms to run before visibilities are checked.
        AppHost.idleFor(200);
        // Only the plugin panel is hidden; the bar itself stays, so just the text box is usable.
        assertEquals(View.GONE, extension.findViewById(R.id.rc_plugin_layout).getVisibility());
        assertEquals(View.VISIBLE, extension.getVisibility());

        send(chat, "你好，我是阿美");
        AppHost.await(() -> AppHost.texts(chat).contains("你好，我是阿美"));
        AppHost.idleFor(200);
        // After the one allowed text, the whole input bar is gone.
        assertEquals(View.GONE, extension.getVisibility());

        // the reply opens the whole input bar again
        Message reply = Chat.receive(friend, "你好呀");
        AppHost.await(() -> AppHost.texts(chat).contains("你好呀"));
        AppHost.idleFor(200);
        assertEquals(View.VISIBLE, extension.getVisibility());
        assertEquals(View.VISIBLE, extension.findViewById(R.id.rc_plugin_layout).getVisibility());
        assertEquals(View.VISIBLE, extension.findViewById(R.id.rc_emoticon_toggle).getVisibility());
        // the relationship is checked again, and the chat keeps its one conversation fragment
        int conversations = 0;
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof JrConversationFragment) conversations++;
        }
        assertEquals(1, conversations);

        // an image from the album plugin
        extension.findViewById(R.id.rc_plugin_layout).performClick();
        Chat.tapText(extension, "相册");
        // The album entry starts a GET_CONTENT activity for a result; feeding back a file URI
        // plays the part of the picked image.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        // "[图片]" is the text the chat shows once the image message is in it.
        AppHost.await(() -> AppHost.texts(chat).contains("[图片]"));
        assertTrue(sent(friend, ImageMessage.class));
        AppHost.idleFor(200);
        assertEquals(View.VISIBLE, extension.getVisibility());

        // the friend recalls the reply; I recall my own text from its long-press menu
        IMStore.get().recall(reply, friend.getUserId());
        AppHost.await(() -> AppHost.texts(chat).contains("阿杰撤回了一条消息"));
        Chat.longPressText(chat, "你好，我是阿美");
        // The recall here goes through the popup's tv_cancel item, and then the confirm dialog's
        // positive button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> AppHost.texts(chat).contains("阿美 撤回了一条消息"));
        // Once recalled, my text must no longer appear anywhere on the screen.
        assertTrue(!AppHost.texts(chat).contains("你好，我是阿美"));
        AppHost.snapshot(chat, "chat-conversation");
    }

    /** In a group, the host's long-press menu on a member's text mutes them: "永久禁言" for good. */
    @Test
    public void hostMutesAMemberForeverFromTheirMessage() {
        Account member = AppHost.signIn(Chat.wx("w6-mute-member"), "阿木");
        Chat.me(Chat.wx("w6-mute-host"), "群主");
        String groupId = NetWorks.getMessageApi().createGroup(BodyCreator.get("groupType", "2", "userId", member.getUserId()))
                .blockingFirst().data.getId();
        RongIM.getInstance().startGroupChat(RuntimeEnvironment.getApplication(), groupId, "群聊");
        ConversationActivity chat = (ConversationActivity) AppHost.startNext();
        // Waits until the group's info is cached before the member's text arrives.
        AppHost.await(() -> GroupInfoManager.getInstance().get(groupId) != null);
        Chat.receive(Conversation.ConversationType.GROUP, groupId, member.getUserId(), TextMessage.obtain("刷屏了"));

        Chat.longPressText(chat, "刷屏了");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_mute_forever).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the server until the member's operation state is "2"; it returns false while the
        // member is not in the list.
        AppHost.await(() -> {
            for (GroupUserBean m : NetWorks.getMessageApi().getGroupMember(BodyCreator.get("groupId", groupId)).blockingFirst().data) {
                if (member.getUserId().equals(m.getUserId())) {
                    return "2".equals(m.getOperationState());
                }
            }
            return false;
        });
    }

    private static void send(Activity chat, String text) {
        // Takes the first EditText found under the input bar.
        EditText input = Chat.first(chat.findViewById(R.id.rc_extension), EditText.class);
        input.setText(text);
        Chat.tapText(chat.findViewById(R.id.rc_extension), "发送");
    }

    /**
     * Checks only the three newest private messages. Direction SEND keeps out what the friend
     * sent.
     */
    private static boolean sent(Account friend, Class<?> type) {
        for (Message m : IMStore.get().history(Conversation.ConversationType.PRIVATE, friend.getUserId(), -1, 3)) {
            if (type.isInstance(m.getContent()) && m.getMessageDirection() == Message.MessageDirection.SEND) {
                return true;
            }
        }
        return false;
    }
}
