/*
 * Mutes a member through the star API with status 3. The host's mutes screen must then show that
 * member as permanently muted. Lifting the mute with confirmation must empty the list, toast
 * success and clear the server's mute list.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarMutesActivity;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarMutesTest {

    @Test
    public void hostSeesTheMutedMemberAndLiftsTheMute() {
        StarBean star = Crew.star("禁言主", "阿丙");
        // The member's id from Crew.as is the mute target; switching back makes the host the one
        // who mutes.
        String bing = Crew.as("阿丙");
        Crew.as("禁言主");
        NetWorks.getStarApi().mute(BodyCreator.get("starId", star.getId(), "status", "3", "userId", bing)).blockingFirst();

        StarMutesActivity screen = Crew.tap(Crew.info(star.getId()), R.id.tv_mute);
        RecyclerView list = screen.findViewById(R.id.recycler_mute);
        Crew.rows(list, 1);
        View row = Crew.row(list, 0);
        assertEquals("阿丙", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Status 3 must show as 永久禁言 on the row.
        assertEquals("永久禁言", ((TextView) row.findViewById(R.id.tv_mute)).getText().toString());

        row.findViewById(R.id.tv_operate).performClick();
        Crew.confirm();
        AppHost.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("禁言解除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, NetWorks.getStarApi().getStarMutes(BodyCreator.get("starId", star.getId())).blockingFirst().forbiddenList.size());
    }
}
