/*
 * Covers the star member list from the host's side and from a member's side. The host opens a
 * member's dialog, mutes them for three days and lifts the mute. Each step is checked in the
 * dialog and through the star API's mute list, and the host then searches by name. A member pages
 * through thirteen members to fourteen rows in all and sees no mute controls.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.star.view.StarMemberActivity;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StarMemberTest {

    @Test
    public void hostSearchesMembersAndMutesOneForThreeDays() {
        StarBean star = Crew.star("成员主", "阿甲", "阿乙");
        StarMemberActivity screen = Crew.tap(Crew.info(star.getId()), R.id.layout_member);
        RecyclerView list = screen.findViewById(R.id.recycler_member);
        // Three rows are awaited, and the first name passed to Crew.star is expected at index 1.
        assertEquals("阿甲", ((StarUserBean) Crew.rows(list, 3).getData().get(1)).getUserName());

        Crew.row(list, 1).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("阿甲", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        // The three-day mute asks for confirmation, which Crew.confirm gives.
        dialog.findViewById(R.id.tv_mute_3).performClick();
        Crew.confirm();
        AppHost.await(() -> dialog.findViewById(R.id.tv_mute_relieve).getVisibility() == View.VISIBLE);
        StarUserBean muted = NetWorks.getStarApi().getStarMutes(BodyCreator.get("starId", star.getId()))
                .blockingFirst().forbiddenList.get(0);
        // Name and status are joined into one string; the three-day mute is expected to be stored
        // with status 2.
        assertEquals("阿甲2", muted.getUserName() + muted.getStatus());
        // Right after muting, the remaining time reads just under three days, 2天23小时.
        assertEquals("禁言剩余：2天23小时", ((TextView) Crew.row(list, 1).findViewById(R.id.tv_mute)).getText().toString());
        dialog.findViewById(R.id.tv_mute_relieve).performClick();
        Crew.confirm();
        // The mute option showing again means the dialog switched back after the lift.
        AppHost.await(() -> dialog.findViewById(R.id.tv_mute_3).getVisibility() == View.VISIBLE);
        assertEquals(0, NetWorks.getStarApi().getStarMutes(BodyCreator.get("starId", star.getId())).blockingFirst().forbiddenList.size());

        EditText search = screen.findViewById(R.id.edt_search);
        search.setText("乙");
        // Fires the keyboard search action that starts the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("阿乙", ((StarUserBean) Crew.rows(list, 1).getData().get(0)).getUserName());
    }

    @Test
    public void aMemberPagesTwelveAtATimeAndGetsNoHostControls() {
        String[] names = new String[13];
        for (int i = 0; i < names.length; i++) {
            names[i] = "员" + (i + 1);
        }
        StarBean star = Crew.star("翻页主", names);
        Crew.as("员1");
        StarMemberActivity screen = Crew.tap(Crew.info(star.getId()), R.id.layout_member);
        RecyclerView list = screen.findViewById(R.id.recycler_member);
        // The first page holds twelve rows.
        Crew.rows(list, 12);
        list.scrollToPosition(12);
        // Scrolling to the end loads the rest, fourteen rows in all for thirteen names.
        Crew.rows(list, 14);
        list.scrollToPosition(0);
        Crew.row(list, 1).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // For a plain member the dialog must hide the mute controls.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_mute).getVisibility());
    }
}
