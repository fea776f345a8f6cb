/*
 * Walks the host through the group info screen: member names and count, the do-not-disturb and pin
 * switches as stored in the IM store, and editing name and notice on the edit screen. It then
 * signs in as the other member, who leaves from the same screen, so the server's member count
 * drops to "1".
 */
package com.yh.jiran.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.group.view.GroupEditActivity;
import com.yh.jiran.module.im.jie.group.view.GroupInfoActivity;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {

    @Test
    public void hostSetsSwitchesAndEditsTheGroupAndAMemberQuits() {
        String friendWx = Chat.wx("w6-group-friend");
        Account friend = AppHost.signIn(friendWx, "老王");
        Chat.me(Chat.wx("w6-group-me"), "老李");
        String groupId = NetWorks.getMessageApi().createGroup(BodyCreator.get("groupType", "2", "userId", friend.getUserId()))
                .blockingFirst().data.getId();

        GroupInfoActivity info = open(groupId);
        // The names are joined with "、", host first, and the count reads 2 out of 3000 for the
        // creator plus one invited user.
        AppHost.await(() -> AppHost.texts(info).contains("老李、老王"));
        assertTrue(AppHost.texts(info).contains("(2/3000)"));
        // Both switches are checked in the store right after the clicks, without waiting.
        info.findViewById(R.id.switch_block).performClick();
        info.findViewById(R.id.switch_top).performClick();
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                IMStore.get().notificationStatus(Conversation.ConversationType.GROUP, groupId));
        assertTrue(IMStore.get().find(Conversation.ConversationType.GROUP, groupId).isTop());

        // the host edits name and notice; the info screen follows
        info.findViewById(R.id.tv_operate).performClick();
        GroupEditActivity edit = (GroupEditActivity) AppHost.startNext();
        ((EditText) edit.findViewById(R.id.edt_name)).setText("周末爬山群");
        ((EditText) edit.findViewById(R.id.edt_introduct)).setText("每周六早上八点出发");
        edit.findViewById(R.id.tv_operate).performClick();
        // Waits both for the edit screen to finish and for the info screen still open behind it to
        // show the new name.
        AppHost.await(() -> edit.isFinishing() && AppHost.texts(info).contains("周末爬山群"));
        assertTrue(AppHost.texts(info).contains("每周六早上八点出发"));

        // the member leaves from the same screen
        AppHost.signIn(friendWx, "老王");
        GroupInfoActivity theirs = open(groupId);
        AppHost.await(() -> AppHost.texts(theirs).contains("周末爬山群"));
        theirs.findViewById(R.id.tv_operate).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_operate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(theirs::isFinishing);
        // The server returns the member count as a string, and the member who left is no longer
        // counted.
        assertEquals("1", NetWorks.getMessageApi().getGroupInfo(BodyCreator.get("groupId", groupId)).blockingFirst().data.getMember());
    }

    private static GroupInfoActivity open(String groupId) {
        // The group id travels to the screen through the "mGroupId" extra.
        ARouter.getInstance().build("/msg/GroupInfoActivity").withString("mGroupId", groupId).navigation();
        return (GroupInfoActivity) AppHost.startNext();
    }
}
