/*
 * Drives two create forms with taps and typed text. The first test has the host add a 版主 role and
 * open the room form from the chat rooms tab. It picks a picture and adds a 嘉宾 role through a
 * dialog. It then checks on the server the room's name, its visibility of 2 and the new role's
 * power of 30. It also checks that the room's chat was opened holding one stored message, and that
 * the tab lists the room as joined. The second test submits the other StarGroupCreateActivity
 * empty to see each field's notice, then fills it in and expects the success screen with the star
 * in its extras.
 */
package com.yh.jiran.stargroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.PermissionBean;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarCreateSuccessActivity;
import com.yh.jiran.module.star.view.StarGroupCreateActivity;
import com.yh.jiran.star.Crew;
import com.yh.jiran.star.Stars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
public class StarGroupCreateTest {

    @Test
    public void theHostMakesARoomSeenByANewRoleFromTheChatRoomsTab() throws Exception {
        StarBean star = Crew.star("建群主");
        Crew.connect();
        // The extra role is added before the form opens, so the role list is expected to start at
        // two rows; the dialog below adds a third.
        new StarRoleModelImpl().addRole(star.getId(), "版主", "1").blockingFirst();
        // This has to run before the picture tap below: it puts a small temp picture where the
        // picker looks and grants the storage permission.
        Stars.pickerHoldsAPicture();
        View tab = Rooms.tab(star.getId());
        StarGroupCreateActivity create = Crew.tap(tab, R.id.tv_create);
        RecyclerView roles = create.findViewById(R.id.recycler_label);
        Crew.rows(roles, 2);
        create.findViewById(R.id.iv_image).performClick();
        ((EditText) create.findViewById(R.id.edt_name)).setText("嘉宾群");
        ((EditText) create.findViewById(R.id.edt_desc)).setText("嘉宾聊天");
        // Tapping row 1 brings up a dialog with a text field, where the new role's name is typed
        // and saved.
        Crew.row(roles, 1).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt)).setText("嘉宾");
        dialog.findViewById(R.id.tv_positive).performClick();
        Crew.rows(roles, 3);
        create.findViewById(R.id.tv_operate).performClick();
        // The form finishes only after its server calls return, so the test waits for it rather
        // than checking at once.
        AppHost.await(create::isFinishing);

        // The new room is expected first in the host's joined list, right after it is created.
        GroupInfoBean room = new StarGroupModelImpl().getStarGroupLists(star.getId()).blockingFirst().data.joinList.get(0);
        assertEquals("嘉宾群", room.getGroupName());
        assertEquals("2", room.getGroupVisibility());
        // Index 1 of the room's role list is expected to be the new 嘉宾 role.
        PermissionBean guest = new StarRoleModelImpl().getPermissionsList("3", room.getId(), star.getId()).blockingFirst().data.roleList.get(1);
        assertEquals("嘉宾", guest.getRoleName());
        assertEquals("30", guest.getFunctionPower());
        assertTrue(Rooms.chat().contains("targetId=" + room.getId()));
        // Exactly one stored message is expected in the new room's group conversation.
        assertEquals(1, IMStore.get().history(Conversation.ConversationType.GROUP, room.getId(), -1, 10).size());
        RecyclerView list = tab.findViewById(R.id.recycler_groups);
        // Four items are expected once the tab reloads, with 已加入 as the first header.
        AppHost.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("已加入", ((TextView) Crew.row(list, 0).findViewById(R.id.tv_header)).getText().toString());
    }

    @Test
    public void theOtherFormChecksEachFieldBeforeMakingAStar() throws Exception {
        Crew.as("表单主");
        Stars.pickerHoldsAPicture();
        com.yh.jiran.module.im.jie.star_group.view.StarGroupCreateActivity form = AppHost.start(
                com.yh.jiran.module.im.jie.star_group.view.StarGroupCreateActivity.class, new Intent());
        // An empty submit shows every notice at once: the name limit text, and the privacy and
        // description notices made visible.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("名称不能超过8个字", ((TextView) form.findViewById(R.id.tv_name_notice)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_privacy_notice).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_desc_notice).getVisibility());

        // Lets queued main-looper work run before the picture tap.
        AppHost.idleFor(1);
        form.findViewById(R.id.iv_image).performClick();
        ((EditText) form.findViewById(R.id.edt_name)).setText("表单星" + System.nanoTime() % 10000);
        ((EditText) form.findViewById(R.id.edt_desc)).setText("从表单来");
        ((RadioButton) form.findViewById(R.id.rb_public)).setChecked(true);
        // Idles before submit so that work queued by the picker and the field changes can run
        // first.
        AppHost.idleFor(10);
        form.findViewById(R.id.btn_submit).performClick();
        StarCreateSuccessActivity done = Crew.next();
        assertTrue(form.isFinishing());
        // The success screen receives the new star as its mStar extra.
        assertTrue(done.getIntent().hasExtra("mStar"));
    }
}
