/*
 * Exercises the room info screen as a member, an outsider and the host, switching users between
 * screens. After each change the test reads the room again from the server. One test joins a
 * public room and quits it through a dialog and a confirmation. It then shares an invite as the
 * host and checks the share page's link. The other test shows that a member of a private room
 * cannot share it, that an outsider must join the star first, and that the host's share button
 * reads 邀请好友.
 */
package com.yh.jiran.stargroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.common.H5LinkActivity;
import com.yh.jiran.module.im.jie.star_group.view.StarGroupInfoActivity;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.star.Crew;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StarGroupInfoTest {

    @Test
    public void aMemberJoinsThenQuitsAndTheHostSharesAnInvite() {
        StarBean star = Crew.star("群信息主", "阿癸");
        GroupInfoBean room = Rooms.room(star, "信息群", "", "1");
        Crew.withPhone("阿癸");
        StarGroupInfoActivity info = Rooms.info(room.getId());
        // The join button shows once the room info has loaded, so the test waits for it before
        // tapping.
        AppHost.await(() -> info.findViewById(R.id.btn_join).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.btn_join).performClick();
        // Joining closes the info screen and asks to open the room's chat.
        AppHost.await(info::isFinishing);
        assertTrue(Rooms.chat().contains("targetId=" + room.getId()));
        // Group identity is 3 after joining and an empty string after quitting below.
        assertEquals("3", group(room).getGroupIdentity());

        StarGroupInfoActivity member = Rooms.info(room.getId());
        AppHost.await(() -> member.findViewById(R.id.tv_operate).getVisibility() == View.VISIBLE);
        member.findViewById(R.id.tv_operate).performClick();
        // The quit button sits in a dialog that the operate tap opens, and a second dialog then
        // asks for confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_operate).performClick();
        Crew.confirm();
        AppHost.await(member::isFinishing);
        assertEquals("", group(room).getGroupIdentity());

        Crew.as("群信息主");
        StarGroupInfoActivity host = Rooms.info(room.getId());
        AppHost.await(() -> host.findViewById(R.id.tv_share).getVisibility() == View.VISIBLE);
        // The text two places after 群成员 in the screen's text list should be the add-member label.
        assertEquals("添加成员", AppHost.texts(host).get(AppHost.texts(host).indexOf("群成员") + 2));
        host.findViewById(R.id.tv_share).performClick();
        // Choosing to make a picture in the share dialog opens a web page carrying the invite
        // link.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_make_pic).performClick();
        H5LinkActivity page = Crew.next();
        String url = page.getIntent().getStringExtra("mUrl");
        // The link is the share path followed by the room id, a number and an invite code, for
        // example /chatroom/share/<room id>/123?&inviteCode=abc. Passing url as the message shows
        // it if the match fails.
        assertTrue(url, url.matches(".*/chatroom/share/" + room.getId() + "/\\d+\\?&inviteCode=\\w+"));
    }

    @Test
    public void outsidersJoinTheStarFirstAndAPrivateRoomIsOnlySharedByItsHost() {
        StarBean star = Crew.star("私密主", "阿寅");
        GroupInfoBean room = Rooms.room(star, "私密群", "", "2");
        Crew.as("阿寅");
        // Joins through the API rather than the screen, so the member part starts already inside
        // the room.
        NetWorks.getMessageApi().joinGroup(BodyCreator.get("groupId", room.getId())).blockingFirst();
        StarGroupInfoActivity member = Rooms.info(room.getId());
        // A visible layout_member is the sign that the member's view has loaded.
        AppHost.await(() -> member.findViewById(R.id.layout_member).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, member.findViewById(R.id.iv_private).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.tv_share).getVisibility());

        Crew.as("局外人");
        StarGroupInfoActivity outsider = Rooms.info(room.getId());
        AppHost.await(() -> outsider.findViewById(R.id.layout_join_star).getVisibility() == View.VISIBLE);
        // An outsider gets the join-star layout and a disabled join button.
        assertTrue(!outsider.findViewById(R.id.btn_join).isEnabled());

        Crew.as("私密主");
        StarGroupInfoActivity host = Rooms.info(room.getId());
        AppHost.await(() -> host.findViewById(R.id.tv_share).getVisibility() == View.VISIBLE);
        assertEquals("邀请好友", ((TextView) host.findViewById(R.id.tv_share)).getText().toString());
    }

    /**
     * Reads the room again from the server as the signed-in user.
     */
    private static GroupInfoBean group(GroupInfoBean room) {
        return NetWorks.getMessageApi().getGroupInfo(BodyCreator.get("groupId", room.getId())).blockingFirst().data;
    }
}
