/*
 * Sets up a room with one member whom the host mutes through the API. It then takes the host from
 * the info screen to the mute list, from the muted row to the member's profile, and on to lifting
 * the mute. The user id returned by Crew.as ties these steps together. It is sent in the mute
 * call, and it is expected back as the profile's mLookUserId extra.
 */
package com.yh.jiran.stargroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.star_group.view.StarGroupInfoActivity;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.user.view.UserActivity;
import com.yh.jiran.star.Crew;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarGroupMuteTest {

    @Test
    public void theHostSeesTheMutedMemberOpensThemAndLiftsTheMute() {
        StarBean star = Crew.star("群禁言主", "阿子");
        GroupInfoBean room = Rooms.room(star, "禁言群", "", "1");
        String zi = Crew.as("阿子");
        NetWorks.getMessageApi().joinGroup(BodyCreator.get("groupId", room.getId())).blockingFirst();
        Crew.as("群禁言主");
        // A type of 2 is the mute that the list below shows as 永久禁言.
        NetWorks.getMessageApi().muteInGroup(BodyCreator.get("groupId", room.getId(), "userId", zi, "type", "2")).blockingFirst();

        StarGroupInfoActivity info = Rooms.info(room.getId());
        // The host layout holds the mute entry, so the test waits for it to show before tapping.
        AppHost.await(() -> info.findViewById(R.id.layout_host).getVisibility() == View.VISIBLE);
        Activity mutes = Crew.tap(info, R.id.tv_mute);
        RecyclerView list = mutes.findViewById(R.id.chat_room_recycler_mute);
        Crew.rows(list, 1);
        View row = Crew.row(list, 0);
        assertEquals("永久禁言", ((TextView) row.findViewById(R.id.tv_mute)).getText().toString());
        // Tapping the name opens the member's profile, keyed by the same id that the mute used.
        UserActivity user = Crew.tap(row, R.id.tv_name);
        assertEquals(zi, user.getIntent().getStringExtra("mLookUserId"));

        row.findViewById(R.id.tv_operate).performClick();
        Crew.confirm();
        // After confirmation the row leaves the list, and the server's mute list for the room is
        // empty as well.
        AppHost.await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(NetWorks.getMessageApi().getMuteList(BodyCreator.get("groupId", room.getId())).blockingFirst().data.isEmpty());
    }
}
