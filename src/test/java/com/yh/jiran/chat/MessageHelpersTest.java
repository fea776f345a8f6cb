/*
 * Checks, under Robolectric, that the like and comment notices JrMessageUtils sends as one user
 * arrive in the author's SYSTEM conversations and show the dynamic they concern. It also checks
 * that a JR:ChatroomDynamic message received in a group is shown as a card. The test signs in as
 * the fan to send, waits on IMStore unread counts, and then signs in as the author before opening
 * each conversation through open.
 */
package com.yh.jiran.chat;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.view.ConversationActivity;
import com.yh.jiran.utils.BodyCreator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
public class MessageHelpersTest {

    @Test
    public void likeAndCommentNoticesReachTheAuthorAndShowTheirDynamic() {
        String fanWx = Chat.wx("w6-notice-fan"), meWx = Chat.wx("w6-notice-me");
        // The fan signs in first so his Account exists; his user id is needed later to create the
        // group.
        Account fan = AppHost.signIn(fanWx, "阿强");
        Account me = Chat.me(meWx, "阿珍");
        DynamicBean dynamic = new DynamicBean();
        dynamic.dynamicId = "d-1";
        dynamic.dynamicType = "1";
        dynamic.text = "今天的晚霞";
        dynamic.starName = "摄影星球";
        // authorId here and createUser in the detail JSON below both carry my user id, so the
        // notices go to me and not to the fan.
        dynamic.authorId = me.getUserId();
        dynamic.authorName = "阿珍";
        // The detail is parsed by Gson from server-style keys such as dynamicText and createUser,
        // not set field by field.
        DynamicDetailBean detail = new Gson().fromJson("{\"id\":\"d-1\",\"dynamicType\":\"1\",\"dynamicText\":\"今天的晚霞\","
                + "\"starName\":\"摄影星球\",\"createUser\":\"" + me.getUserId() + "\",\"createUserName\":\"阿珍\"}", DynamicDetailBean.class);

        // the fan's phone: a like on the dynamic, a like on my comment and a comment
        AppHost.signIn(fanWx, "阿强");
        JrMessageUtils.sendLikeDynamic(dynamic);
        JrMessageUtils.sendLikeComment(dynamic, "c-1", "好美");
        JrMessageUtils.sendAddComment(detail, "c-2", "拍得真好");
        // Expects two praise notices (the like on the dynamic and the like on the comment) and one
        // comment notice. Waiting for these exact counts makes sure all three are stored before
        // the account switches.
        AppHost.await(() -> IMStore.get().unreadCount(Conversation.ConversationType.SYSTEM, "JR_Service_Praise") == 2
                && IMStore.get().unreadCount(Conversation.ConversationType.SYSTEM, "JR_Service_Comment") == 1);
        AppHost.signIn(meWx, "阿珍");

        ConversationActivity likes = open("JR_Service_Praise");
        AppHost.await(() -> AppHost.texts(likes).contains("点赞"));
        assertTrue(AppHost.texts(likes).contains("阿强"));
        assertTrue(AppHost.texts(likes).contains("今天的晚霞"));
        // The comment like quotes the liked comment as "@author：text", here my name and the text
        // sent with c-1.
        assertTrue(AppHost.texts(likes).contains("@阿珍：好美"));

        ConversationActivity comments = open("JR_Service_Comment");
        AppHost.await(() -> AppHost.texts(comments).contains("拍得真好"));
        assertTrue(AppHost.texts(comments).contains("评论与回复"));
        assertTrue(AppHost.texts(comments).contains("摄影星球"));

        // a dynamic posted in a group reaches the group as a card
        String groupId = NetWorks.getMessageApi().createGroup(BodyCreator.get("groupType", "2", "userId", fan.getUserId()))
                .blockingFirst().data.getId();
        String card = "{\"dynamicType\":\"1\",\"createUserName\":\"阿强\",\"dynamicText\":\"群里的新动态\"}";
        // The content field holds the card JSON as a string, so JSONObject.quote escapes it before
        // IMStore decodes the bytes as the custom message type.
        Chat.receive(Conversation.ConversationType.GROUP, groupId, fan.getUserId(), IMStore.get().decode("JR:ChatroomDynamic",
                ("{\"content\":" + JSONObject.quote(card) + "}").getBytes(StandardCharsets.UTF_8)));
        RongIM.getInstance().startGroupChat(RuntimeEnvironment.getApplication(), groupId, "群聊");
        // startNext returns the activity the group chat start queued.
        ConversationActivity group = (ConversationActivity) AppHost.startNext();
        AppHost.await(() -> AppHost.texts(group).contains("群里的新动态"));
        assertTrue(AppHost.texts(group).contains("阿强"));
    }

    /**
     * Opens a SYSTEM conversation whose target id and title are both the service id, and returns
     * the ConversationActivity it starts.
     */
    private static ConversationActivity open(String service) {
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.SYSTEM, service, service);
        return (ConversationActivity) AppHost.startNext();
    }
}
