/*
 * Checks the host's invite code list. Two codes are generated through the role model and another
 * user joins. The list must then show the newer code first, with its join count and content.
 * Repealing the top code after confirmation must drop it from the list and from a fresh load.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarInviteCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarInviteCodeTest {

    /**
     * Reads a text view in the row at the given position; the holder exists only while that row is
     * laid out.
     */
    private static String row(RecyclerView list, int position, int id) {
        return Stars.text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void listsCodesNewestFirstWithTheirJoinsAndRepealsOne() {
        String host = Stars.user("邀请群主");
        StarBean star = Stars.star("邀请群");
        StarRoleModelImpl model = new StarRoleModelImpl();
        // Generated back to back, so newer is created after older and is expected at position 0.
        String older = model.generateInviteCode("0", "1", "1", star.getId(), star.getId()).blockingFirst().data;
        String newer = model.generateInviteCode("0", "1", "1", star.getId(), star.getId()).blockingFirst().data;
        Stars.user("受邀者");
        // The test expects this single join to show as 已邀请1人 on the newer code's row.
        Stars.join(star.getId());

        // Signs back in as the host with the id returned by Stars.user, since the list belongs to
        // the host.
        AppHost.signIn(host, "邀请群主");
        StarInviteCodeActivity codes = Stars.open("/star/StarInviteCodeActivity", star.getId());
        RecyclerView list = codes.findViewById(R.id.recycler_code);
        AppHost.await(() -> Stars.rows(list) == 2);
        assertEquals(newer, row(list, 0, R.id.tv_code));
        assertEquals("已邀请1人", row(list, 0, R.id.tv_number));
        assertEquals("邀请群主分享的群", row(list, 0, R.id.tv_content));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_repeal).performClick();
        Stars.confirm();
        AppHost.await(() -> Stars.rows(list) == 1);
        assertEquals(older, row(list, 0, R.id.tv_code));
        // the repealed code is gone for good: a fresh load lists the other one only
        StarInviteCodeActivity again = Stars.open("/star/StarInviteCodeActivity", star.getId());
        RecyclerView fresh = again.findViewById(R.id.recycler_code);
        AppHost.await(() -> Stars.rows(fresh) == 1);
    }
}
