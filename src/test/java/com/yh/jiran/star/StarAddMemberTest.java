/*
 * Drives the member picker (StarAddMemberActivity) end to end from two entry points: creating a
 * role from the star's role list, and inviting a star member from a chat group's info screen. Each
 * test acts through real views and waits on asynchronous work with AppHost.await. It then checks
 * the outcome on screen and also by querying the star models or the IM store directly. The picker
 * is reached through Crew.next, so the click that opens it must come first.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarAddMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarAddMemberTest {

    @Test
    public void aNewRoleGetsTheTwoPickedMembers() {
        StarBean star = Crew.star("加人主", "阿戊", "阿己");
        // Opens the star info screen and taps its role entry; this role list activity is kept and
        // checked at the end, to prove it refreshes without being reopened.
        Activity roles = Crew.tap(Crew.info(star.getId()), R.id.tv_role);
        // as a user does, add a role once the role list has come in (its loading dialog gone)
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is captured before the wait because getLatestDialog will later return
        // the role-name dialog opened by tv_add.
        AppHost.await(() -> !loading.isShowing());
        roles.findViewById(R.id.tv_add).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt)).setText("版主");
        dialog.findViewById(R.id.tv_positive).performClick();
        StarAddMemberActivity add = Crew.next();
        RecyclerView list = add.findViewById(R.id.recycler_member);
        // Waits for three rows; rows 1 and 2 are picked and row 0 is left alone, so the new role
        // should end with exactly two members.
        Crew.rows(list, 3);
        Crew.row(list, 1).performClick();
        Crew.row(list, 2).performClick();
        add.findViewById(R.id.tv_operate).performClick();
        // The picker finishing marks the save as done, so the server reads below see the new role.
        AppHost.await(add::isFinishing);

        // Reads the roles straight from the server, where the new role is expected at index 0.
        List<LabelBean> all = new StarRoleModelImpl().getStarRoles(star.getId()).blockingFirst().data;
        assertEquals("版主", all.get(0).getRoleName());
        assertEquals(2, new StarRoleModelImpl().getRoleMembers(star.getId(), all.get(0).getId()).blockingFirst().data.size());
        RecyclerView groups = roles.findViewById(R.id.recycler_label);
        // The role list opened at the start must update its first row's count label to 2人 in
        // place.
        AppHost.await(() -> "2人".equals(((TextView) Crew.row(groups, 0).findViewById(R.id.tv_number)).getText().toString()));
    }

    @Test
    public void theRoomHostInvitesAPickedStarMemberByAChatMessage() {
        StarBean star = Crew.star("邀请主", "阿卯");
        // Crew.as returns the acting user's id, used below as the private conversation target;
        // switching back afterwards makes the room host the sender.
        String mao = Crew.as("阿卯");
        Crew.as("邀请主");
        // Connects before the invite, so the message the picker sends can land in the IM store.
        Crew.connect();
        // Creates the chat group for the star through the model with an empty member list; only
        // its id is kept.
        String room = new StarGroupModelImpl().createStarGroup("", "邀请群简介", "邀请群", "", "1", "1", star.getId(),
                new ArrayList<>(), "").blockingFirst().data.getId();
        ARouter.getInstance().build("/msg/StarGroupInfoActivity").withString("mGroupId", room).navigation();
        Activity info = AppHost.startNext();
        RecyclerView tiles = info.findViewById(R.id.recycler_members);
        // Waiting for two tiles lets the adapter settle before tile 0 is tapped to open the
        // picker.
        AppHost.await(() -> tiles.getAdapter().getItemCount() == 2);
        Crew.row(tiles, 0).performClick();
        StarAddMemberActivity add = Crew.next();
        RecyclerView list = add.findViewById(R.id.recycler_member);
        Crew.rows(list, 1);
        Crew.row(list, 0).performClick();
        add.findViewById(R.id.tv_operate).performClick();
        // Unlike the role flow, the picker is expected to finish right after the click, so there
        // is no await.
        assertTrue(add.isFinishing());
        // Reads up to 10 messages of the private conversation with the invited member; the first
        // one returned must carry the new group id.
        List<Message> sent = IMStore.get().history(Conversation.ConversationType.PRIVATE, mao, -1, 10);
        assertEquals(room, ((RecChatRoomMessage) sent.get(0).getContent()).getGroupId());
    }
}
