/*
 * Drives the more menu on a row of a star home's dynamics list for two roles. The star's creator
 * mutes a member for three days; the menu then offers lifting the mute and hides the mute option.
 * The creator also marks the dynamic elite and pins it. A member collects his own dynamic and then
 * deletes it, and each step waits for the toast the app shows.
 */
package com.yh.jiran.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.view.adapter.DynamicsAdapter;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OperationsTest {

    /**
     * Opens row 0's more menu and returns the dialog once it shows; a fresh menu is opened each
     * time so its labels reflect the latest state.
     */
    private static Dialog menu(RecyclerView rows) {
        Dyn.row(rows, 0, R.id.btn_more).performClick();
        return Dyn.dialog();
    }

    /**
     * Waits until the latest toast equals text exactly, not just a prefix.
     */
    private static void toast(String text) {
        Dyn.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A member's dynamic in the host's star home: mute, then the menu offers lifting it; elite and top. */
    @Test
    public void hostMutesMarksEliteAndTops() {
        String host = Dyn.user("星主");
        String starId = Dyn.star("管理星球");
        Dyn.user("小成员");
        // The member joins the creator's star before posting his dynamic into it.
        NetWorks.getStarApi().joinStar(BodyCreator.get("starId", starId, "userStarType", "1")).blockingFirst();
        String id = Dyn.tweet(starId, "成员的动态", "");
        // Signs back in as the creator, who opens the star home and acts on the member's row.
        Dyn.again(host, "星主");
        RecyclerView rows = Dyn.starDynamics(starId);

        Dialog menu = menu(rows);
        assertEquals(View.GONE, menu.findViewById(R.id.tv_relieve_mute).getVisibility());
        menu.findViewById(R.id.tv_mute_3).performClick();
        Dyn.confirmDialog();
        toast("你已将 小成员 禁言3天，3天后自动解除");
        menu = menu(rows);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_relieve_mute).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_mute_3).getVisibility());

        menu.findViewById(R.id.tv_elite).performClick();
        toast("已加入精华");
        Dyn.until(() -> rows.getAdapter().getItemCount() > 0);
        menu = menu(rows);
        // Once the dynamic is elite, the same item offers 移除精华.
        assertEquals("移除精华", ((TextView) menu.findViewById(R.id.tv_elite)).getText().toString());
        menu.findViewById(R.id.tv_top).performClick();
        toast("置顶成功");
        Dyn.until(() -> !((DynamicsAdapter) rows.getAdapter()).getData().isEmpty());
        // After pinning, the server's detail for the dynamic reports dynamicClassify "1".
        assertEquals("1", NetWorks.getDynamicApi().getDynamicDetail(id).blockingFirst().data.dynamicClassify);
    }

    /** The member's menu on his own dynamic: collect, then it offers removing the collect; delete. */
    @Test
    public void memberCollectsThenDeletes() {
        Dyn.user("另一星主");
        String starId = Dyn.star("成员星球");
        Dyn.user("普通成员");
        NetWorks.getStarApi().joinStar(BodyCreator.get("starId", starId, "userStarType", "1")).blockingFirst();
        Dyn.tweet(starId, "我的动态", "");
        RecyclerView rows = Dyn.starDynamics(starId);

        menu(rows).findViewById(R.id.tv_collect).performClick();
        toast("已收藏");
        Dialog menu = menu(rows);
        assertEquals("取消收藏", ((TextView) menu.findViewById(R.id.tv_collect)).getText().toString());
        menu.findViewById(R.id.tv_delete).performClick();
        Dyn.confirmDialog();
        toast("已删除");
        // With the member's only dynamic deleted, his own list from offset 0 comes back empty.
        assertTrue(NetWorks.getDynamicApi().getInUserNormal(BodyCreator.get("offset", 0)).blockingFirst().data.isEmpty());
    }
}
