/*
 * Tests the chat rooms tab of a star's home, once from a member's side and once on an empty star.
 * Rooms are made with Rooms.room as the signed-in user, and the tab is then read by adapter
 * position. Header rows and room rows share one index space in that list. The first test follows a
 * room as it is joined and appears under a new 已加入 header. It also checks that tapping a joined
 * room opens its chat while tapping an unjoined one opens its info screen.
 */
package com.yh.jiran.stargroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.im.jie.star_group.view.StarGroupInfoActivity;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.star.Crew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarChatRoomsTest {

    @Test
    public void aMemberSeesRoomsByClassJoinsOneAndOpensItsChat() {
        StarBean star = Crew.star("聊天主", "阿壬");
        // The class id returned here becomes the type id of the tech room; the talk room is given
        // an empty type and is listed under 未分类.
        String type = new StarGroupModelImpl().createGroupClassify(star.getId(), "技术").blockingFirst().data;
        GroupInfoBean tech = Rooms.room(star, "技术群", type, "1");
        GroupInfoBean talk = Rooms.room(star, "闲聊群", "", "1");
        Crew.withPhone("阿壬");
        RecyclerView list = Rooms.tab(star.getId()).findViewById(R.id.recycler_groups);
        // Four items are expected: a 技术 header with its room, then a 未分类 header with its room.
        AppHost.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("技术", text(list, 0, R.id.tv_header));
        // The bracketed number goes from (1) here to (2) for the joined room below, so it counts
        // the room's members.
        assertEquals("技术群(1)", text(list, 1, R.id.tv_name));
        assertEquals("未分类", text(list, 2, R.id.tv_header));

        // Row 3 is 闲聊群 under 未分类. Joining it adds a 已加入 header and a second entry for the room,
        // taking the count from 4 to 6.
        Crew.row(list, 3).findViewById(R.id.tv_join_enable).performClick();
        AppHost.await(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("已加入", text(list, 0, R.id.tv_header));
        assertEquals("闲聊群(2)", text(list, 1, R.id.tv_name));
        // Row 5 is 闲聊群 again, under 未分类, and is now marked as joined by tv_in.
        assertEquals(View.VISIBLE, Crew.row(list, 5).findViewById(R.id.tv_in).getVisibility());

        // Row 1 is the joined room under 已加入. Tapping it opens its chat, which is read back from
        // the address of the last started intent.
        Crew.row(list, 1).performClick();
        assertTrue(Rooms.chat().contains("conversation/group?targetId=" + talk.getId()));
        // After the join shifted the rows, row 3 is 技术群, which is not joined, so a tap opens its
        // info screen instead of a chat.
        Crew.row(list, 3).performClick();
        StarGroupInfoActivity info = (StarGroupInfoActivity) AppHost.startNext();
        AppHost.await(() -> "技术群".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(tech.getId(), info.getIntent().getStringExtra("mGroupId"));
    }

    @Test
    public void anEmptyTabOffersTheHostToCreateAndTellsMembersThereIsNone() {
        StarBean star = Crew.star("空房主", "阿丑");
        // The tab is read first as the host, who should get the create button and no empty notice,
        // and then as 阿丑, who should get the reverse.
        View host = Rooms.tab(star.getId());
        AppHost.await(() -> host.findViewById(R.id.tv_create).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, host.findViewById(R.id.tv_null).getVisibility());
        Crew.as("阿丑");
        View member = Rooms.tab(star.getId());
        AppHost.await(() -> member.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, member.findViewById(R.id.tv_create).getVisibility());
    }

    /**
     * Reads a text view inside a row by adapter position, with Crew.row supplying the row view.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) Crew.row(list, position).findViewById(id)).getText().toString();
    }
}
