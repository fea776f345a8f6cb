/*
 * Checks that conversations received into the IM store show on the message tab: first a message
 * received before the tab is opened, then one received while the tab is shown. The friend is a
 * second signed-in account, so its id belongs to a real user.
 */
package com.yh.jiran.home;

import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @Test
    public void theMessageTabListsTheConversationsOfTheImStandIn() {
        String friend = Home.signIn("w2-message-friend", "消息好友").getUserId();
        HomeActivity home = Home.open("w2-message", "消息用户");
        Home.receive(friend, "周末见");
        home.findViewById(R.id.rb_message).performClick();
        AppHost.await(() -> AppHost.texts(home).contains("周末见"));

        // the list follows the store while it is shown
        Home.receive(friend, "不见不散");
        AppHost.await(() -> AppHost.texts(home).contains("不见不散"));
    }
}
