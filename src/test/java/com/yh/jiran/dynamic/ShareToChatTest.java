/*
 * Checks that a chat room's card reaches a chosen recent private conversation. The home screen is
 * opened so that the IM store has the signed-in user. A room is then created through the star
 * group model, and an incoming private message makes a recent chat with a friend. The room's info
 * screen opens the share dialog, and its contact entry leads to the conversation chooser. Tapping
 * the friend's row and confirming sends the card, which is read back as that conversation's latest
 * message.
 */
package com.yh.jiran.dynamic;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.im.hao.ChooseConversationActivity;
import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;
import com.yh.jiran.module.im.jie.star_group.view.StarGroupInfoActivity;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.StarGroupModelImpl;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShareToChatTest {

    /** A chat room's share sheet, "send to a friend": the recent private chat picked gets the room's card. */
    @Test
    public void roomCardGoesIntoAPickedRecentChat() {
        Dyn.user("群分享者");
        String me = AccountManager.getInstance().current().getUserId();
        ARouter.getInstance().build("/main/HomeActivity").navigation();
        AppHost.startNext();
        // Waiting until the IM store's current user matches the account ensures the message
        // received below is not delivered before the store knows the current user.
        Dyn.until(() -> me.equals(IMStore.get().getCurrentUserId()));
        GroupInfoBean room = new StarGroupModelImpl().createStarGroup("", "一起聊", "分享的群", "", "1", "1",
                Dyn.star("群分享星球"), new ArrayList<String>(), "").blockingFirst().data;
        TextMessage text = TextMessage.obtain("你好");
        // The user info carries the name 小友, which the chooser row is later matched on through
        // tv_name.
        text.setUserInfo(new UserInfo("w3-friend", "小友", Uri.parse("")));
        Message hello = Message.obtain("w3-friend", Conversation.ConversationType.PRIVATE, text);
        hello.setSenderUserId("w3-friend");
        hello.setReceivedStatus(new Message.ReceivedStatus(0));
        IMStore.get().receive(hello);

        ARouter.getInstance().build("/msg/StarGroupInfoActivity").withString("mGroupId", room.getId()).navigation();
        StarGroupInfoActivity info = (StarGroupInfoActivity) AppHost.startNext();
        Dyn.until(() -> info.findViewById(R.id.tv_share).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.tv_share).performClick();
        Dyn.dialog().findViewById(R.id.tv_contact).performClick();

        ChooseConversationActivity choose = (ChooseConversationActivity) AppHost.startNext();
        RecyclerView recent = choose.findViewById(R.id.recycler_conversation);
        Dyn.until(() -> AppHost.texts(choose).contains("小友"));
        // Only laid-out rows are children of the RecyclerView, so the friend is found only if its
        // row is currently on screen.
        for (int i = 0; i < recent.getChildCount(); i++) {
            View row = recent.getChildAt(i);
            if ("小友".equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) row.performClick();
        }
        Dyn.dialog().findViewById(R.id.tv_confirm).performClick();
        Dyn.until(choose::isFinishing);
        // Waiting on the message type rather than on a count skips past the earlier text message
        // in the same conversation.
        Dyn.until(() -> IMStore.get().find(Conversation.ConversationType.PRIVATE, "w3-friend").getLatestMessage() instanceof RecChatRoomMessage);
        Conversation chat = IMStore.get().find(Conversation.ConversationType.PRIVATE, "w3-friend");
        assertEquals("分享的群", ((RecChatRoomMessage) chat.getLatestMessage()).getGroupName());
    }
}
