/*
 * Sends a star mute notice from the host's account with JrMessageUtils.sendStarMute. As the muted
 * user, it checks that the notice shows in the system service conversation with its formatted body
 * and with rc_extension hidden. It then toggles both switches in MessageSettingActivity and reads
 * the results back from IMStore. Finally it reaches the same settings from the list screen routed
 * as /msg/SysNotificationActivity and checks that the notice switch is still off.
 */
package com.yh.jiran.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.im.jie.system.view.MessageSettingActivity;
import com.yh.jiran.module.im.jie.system.view.SysNotificationActivity;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.view.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
public class SystemNotificationsTest {

    /**
     * Target id of the system service conversation, used both to open it and to look it up in
     * IMStore.
     */
    private static final String SYSTEM = "JR_Service_System";

    @Test
    public void systemNoticeShowsInItsConversationAndItsSettingsStick() {
        String hostWx = Chat.wx("w6-sys-host"), meWx = Chat.wx("w6-sys-me");
        // The host signs in first to create the account; the muted user is made next, and then the
        // host signs back in to send.
        AppHost.signIn(hostWx, "主理人");
        Account me = Chat.me(meWx, "群友");
        // the star's host mutes me on their phone; the notice comes through the system service
        AppHost.signIn(hostWx, "主理人");
        // The group name 摄影群 and the duration 3天 reappear in the notice body asserted below.
        JrMessageUtils.sendStarMute(me.getUserId(), "摄影群", "star-1", "3天");
        // Waiting until the conversation exists makes sure the notice is stored before switching
        // to my account.
        AppHost.await(() -> IMStore.get().find(Conversation.ConversationType.SYSTEM, SYSTEM) != null);
        AppHost.signIn(meWx, "群友");

        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.SYSTEM, SYSTEM, SYSTEM);
        ConversationActivity notices = (ConversationActivity) AppHost.startNext();
        AppHost.await(() -> AppHost.texts(notices).contains("你在群内被禁言"));
        assertTrue(AppHost.texts(notices).contains("系统通知"));
        assertTrue(AppHost.texts(notices).contains("禁言群：摄影群\n禁言时间：3天\n如有疑问，请联系主理人。\n除了发表动态和评论外，你的其他互动不受影响。"));
        // Lets the screen finish setting up before checking that rc_extension is GONE.
        AppHost.idleFor(200);
        assertEquals(View.GONE, notices.findViewById(R.id.rc_extension).getVisibility());

        notices.findViewById(R.id.tv_operate).performClick();
        MessageSettingActivity settings = (MessageSettingActivity) AppHost.startNext();
        assertTrue(AppHost.texts(settings).contains("系统通知设置"));
        SwitchCompat notify = settings.findViewById(R.id.sc_sending_notice);
        // Sending notices starts on, and the click below turns it off.
        assertTrue(notify.isChecked());
        notify.performClick();
        settings.findViewById(R.id.sc_notice).performClick();
        // After both switches are clicked, the conversation must be DO_NOT_DISTURB and pinned,
        // read directly from IMStore.
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                IMStore.get().notificationStatus(Conversation.ConversationType.SYSTEM, SYSTEM));
        assertTrue(IMStore.get().find(Conversation.ConversationType.SYSTEM, SYSTEM).isTop());

        // the notification list screen, by its route, leads to the same settings
        ARouter.getInstance().build("/msg/SysNotificationActivity").navigation();
        SysNotificationActivity list = (SysNotificationActivity) AppHost.startNext();
        AppHost.await(() -> AppHost.texts(list).contains("你在群内被禁言"));
        list.findViewById(R.id.btn_common_more).performClick();
        MessageSettingActivity again = (MessageSettingActivity) AppHost.startNext();
        assertTrue(AppHost.texts(again).contains("系统通知设置"));
        // The off state set earlier holds in a freshly started settings screen.
        assertTrue(!((SwitchCompat) again.findViewById(R.id.sc_sending_notice)).isChecked());
    }
}
