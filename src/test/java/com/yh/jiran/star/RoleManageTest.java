/*
 * Covers role management on a star as its host. The first test seeds a role with one member
 * through StarRoleModelImpl and opens the roles screen from the info screen. It expands the role
 * to remove the member, checked on the server, then in the edit screen renames the role through a
 * dialog and deletes it with a confirm. Going back leaves the list empty and finishes the edit
 * screen. The second test shows that a new role needs a non-empty name that no other role has.
 * roles() reads the server each time, so awaits see every change.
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

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.model.entity.StarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoleManageTest {

    @Test
    public void hostOpensARoleRemovesItsMemberThenRenamesAndDeletesIt() {
        // Crew.star has 阿庚 join and ends signed in as the host. Signing in as 阿庚 again returns the
        // same user's id, and the host is then signed back in.
        StarBean star = Crew.star("身份主", "阿庚");
        String geng = Crew.as("阿庚");
        Crew.as("身份主");
        StarRoleModelImpl model = new StarRoleModelImpl();
        // The new role's id from the reply is used to add the member and to check the members
        // later.
        LabelBean role = model.addRole(star.getId(), "管理员", "1").blockingFirst().data;
        model.editRoleMembers(star.getId(), role.getId(), geng, "1").blockingFirst();

        Activity manage = Crew.tap(Crew.info(star.getId()), R.id.tv_role);
        RecyclerView list = manage.findViewById(R.id.recycler_label);
        AppHost.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1人", ((TextView) Crew.row(list, 0).findViewById(R.id.tv_number)).getText().toString());
        Crew.row(list, 0).performClick();
        // Tapping the role row expands it in place, from 1 item to 3, with the member at index 2.
        AppHost.await(() -> list.getAdapter().getItemCount() == 3);
        View member = Crew.row(list, 2);
        assertEquals("阿庚", ((TextView) member.findViewById(R.id.tv_name)).getText().toString());
        member.findViewById(R.id.iv_delete).performClick();
        // The member is gone once the server returns no members for the role.
        AppHost.await(() -> model.getRoleMembers(star.getId(), role.getId()).blockingFirst().data.isEmpty());

        Activity edit = Crew.tap(manage, R.id.tv_operate);
        RecyclerView rows = edit.findViewById(R.id.recycler_label);
        // Crew.rows waits for the single role and idles so the row is laid out before it is
        // tapped.
        Crew.rows(rows, 1);
        Crew.row(rows, 0).findViewById(R.id.iv_edit).performClick();
        // The dialog's views are found through its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt)).setText("主持人");
        dialog.findViewById(R.id.tv_positive).performClick();
        AppHost.await(() -> "主持人".equals(roles(star).get(0).getRoleName()));
        Crew.row(rows, 0).findViewById(R.id.iv_delete).performClick();
        // Crew.confirm presses the positive button of the confirm dialog on top.
        Crew.confirm();
        AppHost.await(() -> roles(star).isEmpty());
        edit.findViewById(R.id.iv_back).performClick();
        // Going back leaves the manage screen's list empty, since the role was deleted.
        AppHost.await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aNewRoleNeedsANameThatNoOtherRoleHas() {
        // Crew.star with no members gives a star whose host is signed in.
        StarBean star = Crew.star("重名主");
        new StarRoleModelImpl().addRole(star.getId(), "版主", "1").blockingFirst();
        Activity manage = Crew.tap(Crew.info(star.getId()), R.id.tv_role);
        AppHost.await(() -> ((RecyclerView) manage.findViewById(R.id.recycler_label)).getAdapter().getItemCount() == 1);
        Activity edit = Crew.tap(manage, R.id.tv_operate);
        edit.findViewById(R.id.tv_add).performClick();
        Dialog named = ShadowDialog.getLatestDialog();
        View dialog = named.getWindow().getDecorView();
        TextView notice = dialog.findViewById(R.id.tv_notice);
        dialog.findViewById(R.id.tv_positive).performClick();
        // An empty name only sets this notice.
        assertEquals("请输入分类名称", notice.getText().toString());
        ((EditText) dialog.findViewById(R.id.edt)).setText("版主");
        dialog.findViewById(R.id.tv_positive).performClick();
        // The duplicate check comes back from the server, so the test waits for the notice to show
        // its message.
        AppHost.await(() -> "a role of this name exists".equals(notice.getText().toString()));
        // A refused name keeps the dialog open.
        assertTrue(named.isShowing());
        ((EditText) dialog.findViewById(R.id.edt)).setText("嘉宾");
        dialog.findViewById(R.id.tv_positive).performClick();
        RecyclerView rows = edit.findViewById(R.id.recycler_label);
        AppHost.await(() -> rows.getAdapter().getItemCount() == 2);
        // The new role is listed first, ahead of the existing one.
        assertEquals("嘉宾", ((TextView) Crew.row(rows, 0).findViewById(R.id.tv_role)).getText().toString());
        assertEquals(2, roles(star).size());
    }

    /**
     * Each call asks the server afresh, so repeated awaits see renames and deletions.
     */
    private static List<LabelBean> roles(StarBean star) {
        return new StarRoleModelImpl().getStarRoles(star.getId()).blockingFirst().data;
    }
}
