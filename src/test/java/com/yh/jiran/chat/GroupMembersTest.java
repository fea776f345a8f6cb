/*
 * A host with three invited members uses the member list's operations sheet to mute one for three
 * days, lift that mute and remove another. The host then hands the group over to a candidate.
 * Results are checked against the server's member list (operation state and group identity), the
 * screens' texts and the newest group notice. operate and confirm drive the sheet and its confirm
 * dialog, and member finds one user in the server list.
 */
package com.yh.jiran.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.group.view.GroupInfoActivity;
import com.yh.jiran.module.im.jie.group.view.GroupMemberActivity;
import com.yh.jiran.module.im.jie.group.view.TransferGroupHostActivity;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    @Test
    public void hostMutesLiftsRemovesAndHandsTheGroupOver() {
        Account a = AppHost.signIn(Chat.wx("w6-members-a"), "阿甲");
        Account b = AppHost.signIn(Chat.wx("w6-members-b"), "阿乙");
        Account c = AppHost.signIn(Chat.wx("w6-members-c"), "阿丙");
        Chat.me(Chat.wx("w6-members-host"), "房主");
        // Three ids joined by commas invite three users; with the creator that makes 4, hence
        // "(4/3000)".
        String groupId = NetWorks.getMessageApi().createGroup(BodyCreator.get("groupType", "2",
                "userId", a.getUserId() + "," + b.getUserId() + "," + c.getUserId())).blockingFirst().data.getId();
        ARouter.getInstance().build("/msg/GroupInfoActivity").withString("mGroupId", groupId).navigation();
        GroupInfoActivity info = (GroupInfoActivity) AppHost.startNext();
        AppHost.await(() -> AppHost.texts(info).contains("(4/3000)"));

        info.findViewById(R.id.iv_members_more).performClick();
        GroupMemberActivity members = (GroupMemberActivity) AppHost.startNext();
        RecyclerView list = members.findViewById(R.id.recycler_member);
        // the host is listed first
        assertEquals("房主", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        operate(list, "阿甲", R.id.tv_mute_3);
        // A three-day mute sets the state to "1", where the permanent mute in the chat test sets
        // "2".
        AppHost.await(() -> "1".equals(member(groupId, a).getOperationState()));
        // The countdown from three days reads 2 days 23 hours once any time has passed.
        AppHost.await(() -> AppHost.texts(members).contains("禁言剩余：2天23小时"));
        operate(list, "阿甲", R.id.tv_relieve_mute);
        // Lifting the mute leaves the state as an empty string.
        AppHost.await(() -> member(groupId, a).getOperationState().isEmpty());
        operate(list, "阿丙", R.id.tv_remove);
        AppHost.await(() -> !AppHost.texts(members).contains("阿丙"));

        // handing over to the second of the candidates; the info screen then shows a member's view
        info.findViewById(R.id.tv_change_host).performClick();
        TransferGroupHostActivity transfer = (TransferGroupHostActivity) AppHost.startNext();
        RecyclerView candidates = transfer.findViewById(R.id.recycler_member);
        // The current host is not offered as a candidate.
        assertFalse(AppHost.texts(transfer).contains("房主"));
        Chat.rowWith(candidates, "阿乙").performClick();
        transfer.findViewById(R.id.tv_operate).performClick();
        confirm();
        AppHost.await(transfer::isFinishing);
        // Group identity "1" marks the new host.
        assertEquals("1", member(groupId, b).getGroupIdentity());
        AppHost.await(() -> info.findViewById(R.id.tv_change_host).getVisibility() == View.GONE);
        InformationNotificationMessage notice = (InformationNotificationMessage) IMStore.get()
                .history(Conversation.ConversationType.GROUP, groupId, -1, 1).get(0).getContent();
        // The handover posts a group notice naming the new host.
        assertEquals("阿乙 成为了房主", notice.getMessage());
    }

    /** Opens a member's operations sheet, picks one and confirms it. */
    private static void operate(RecyclerView list, String name, int item) {
        // Each row's iv_more_operates opens that member's operations sheet.
        Chat.rowWith(list, name).findViewById(R.id.iv_more_operates).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(item).performClick();
        confirm();
    }

    /**
     * Presses the positive button of the newest dialog, which must be an AlertDialog or the cast
     * fails.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static GroupUserBean member(String groupId, Account who) {
        List<GroupUserBean> all = NetWorks.getMessageApi().getGroupMember(BodyCreator.get("groupId", groupId)).blockingFirst().data;
        for (GroupUserBean m : all) {
            if (who.getUserId().equals(m.getUserId())) {
                return m;
            }
        }
        // A missing user fails with an AssertionError instead of returning null.
        throw new AssertionError("not a member");
    }
}
