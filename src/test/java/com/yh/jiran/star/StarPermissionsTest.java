/*
 * Checks the screen that controls who may post in a star. Setup goes through the role model, which
 * adds a role and sets global permissions before the screen opens. The first test switches a role
 * on, adds a member through the picker and opens posting to all; the second removes an allowed
 * member. Each change is checked on screen and read again from the server through list.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.PermissionBean;
import com.yh.jiran.module.star.model.entity.PermissionListData;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarAddMemberActivity;
import com.yh.jiran.module.star.view.StarPermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StarPermissionsTest {

    @Test
    public void hostLetsARoleAndAnAddedMemberPostThenOpensPostingToAll() {
        StarBean star = Crew.star("权限主", "阿丁");
        StarRoleModelImpl model = new StarRoleModelImpl();
        model.addRole(star.getId(), "版主", "1").blockingFirst();
        // Puts posting in the mode with role and member lists; the switch at the end changes this
        // value to 1.
        model.setGlobalPermissions("1", star.getId(), "2").blockingFirst();
        StarPermissionsActivity screen = Crew.tap(Crew.info(star.getId()), R.id.tv_dynamic);
        RecyclerView roles = screen.findViewById(R.id.recycler_label);
        // Two role rows are expected, the added role at index 1.
        assertEquals("版主", ((PermissionBean) Crew.rows(roles, 2).getData().get(1)).getRoleName());
        Crew.row(roles, 1).findViewById(R.id.switch_permission).performClick();
        // After the switch, the server's first role entry must report function power 10.
        AppHost.await(() -> "10".equals(list(star).roleList.get(0).getFunctionPower()));

        RecyclerView users = screen.findViewById(R.id.recycler_member);
        Crew.rows(users, 1);
        Crew.row(users, 0).performClick();
        // Here the tap opens the picker directly, so AppHost.startNext is used rather than
        // Crew.next.
        StarAddMemberActivity add = (StarAddMemberActivity) AppHost.startNext();
        RecyclerView members = add.findViewById(R.id.recycler_member);
        Crew.rows(members, 2);
        Crew.row(members, 1).performClick();
        add.findViewById(R.id.tv_operate).performClick();
        // Once picked, the member heads the allowed list, which now has two rows.
        assertEquals("阿丁", ((PermissionBean) Crew.rows(users, 2).getData().get(0)).getUserName());
        assertEquals("阿丁", list(star).userList.get(0).getUserName());

        screen.findViewById(R.id.switch_all).performClick();
        AppHost.await(() -> "1".equals(list(star).dynamicPermissions));
        // With posting open to all, the role section is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_label).getVisibility());
    }

    @Test
    public void theHostTakesAnAllowedMemberOffTheList() {
        StarBean star = Crew.star("拒绝主", "阿辛");
        String xin = Crew.as("阿辛");
        Crew.as("拒绝主");
        StarRoleModelImpl model = new StarRoleModelImpl();
        model.setGlobalPermissions("1", star.getId(), "2").blockingFirst();
        // Allows the member by id before the screen opens, so the list starts with two rows.
        model.setUserOrRolePermissions("10", "1", "1", Collections.singletonList(xin), star.getId(), "1").blockingFirst();
        StarPermissionsActivity screen = Crew.tap(Crew.info(star.getId()), R.id.tv_dynamic);
        RecyclerView users = screen.findViewById(R.id.recycler_member);
        Crew.rows(users, 2);
        // The delete icon on row 0, the allowed member, drops the list to one row and empties the
        // server's user list.
        Crew.row(users, 0).findViewById(R.id.iv_delete).performClick();
        Crew.rows(users, 1);
        assertTrue(list(star).userList.isEmpty());
    }

    /**
     * Reads the permission list from the server on each call, so the checks see saved state rather
     * than the screen's.
     */
    private static PermissionListData list(StarBean star) {
        return new StarRoleModelImpl().getPermissionsList("1", "", star.getId()).blockingFirst().data;
    }
}
