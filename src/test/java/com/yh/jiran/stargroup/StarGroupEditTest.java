/*
 * Drives StarGroupEditActivity, opened through its route with the star id and a room id; a null
 * room id opens it for a new room. The tests check when the submit button is enabled. An empty
 * name disables it with a notice, and a name already used by another room of the same star is
 * refused after submit. A new room stays blocked until a picture is picked. Results are checked on
 * the server and through the chat the app asks to open.
 */
package com.yh.jiran.stargroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.star_group.view.StarGroupEditActivity;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.star.Crew;
import com.yh.jiran.star.Stars;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarGroupEditTest {

    @Test
    public void theHostRenamesTheRoomAndAnEmptyNameBlocksSubmit() {
        StarBean star = Crew.star("改群主");
        GroupInfoBean room = Rooms.room(star, "旧名群", "", "1");
        StarGroupEditActivity edit = open(star, room.getId());
        EditText name = edit.findViewById(R.id.edt_name);
        // The name is loaded after the screen opens, so the test waits for the old name before
        // editing it.
        AppHost.await(() -> "旧名群".equals(name.getText().toString()));
        View submit = edit.findViewById(R.id.tv_operate);
        assertTrue(submit.isEnabled());
        name.setText("");
        // The enabled state follows the text as it changes, with no submit needed; an empty name
        // both disables submit and shows 请输入名称.
        assertFalse(submit.isEnabled());
        assertEquals("请输入名称", ((TextView) edit.findViewById(R.id.tv_notice)).getText().toString());
        name.setText("新名群");
        submit.performClick();
        AppHost.await(edit::isFinishing);
        // Reads the name back from the server to prove the rename was saved and not only shown on
        // screen.
        assertEquals("新名群", NetWorks.getMessageApi().getGroupInfo(BodyCreator.get("groupId", room.getId()))
                .blockingFirst().data.getGroupName());
    }

    @Test
    public void aNameAnotherRoomOfTheStarHasIsRefused() {
        StarBean star = Crew.star("重名群主");
        // 甲群 is made only so that its name is already taken within the star.
        Rooms.room(star, "甲群", "", "1");
        GroupInfoBean room = Rooms.room(star, "乙群", "", "1");
        StarGroupEditActivity edit = open(star, room.getId());
        EditText name = edit.findViewById(R.id.edt_name);
        AppHost.await(() -> "乙群".equals(name.getText().toString()));
        name.setText("甲群");
        edit.findViewById(R.id.tv_operate).performClick();
        // The duplicate is caught only on submit: the button then turns disabled and the screen
        // stays open.
        AppHost.await(() -> !edit.findViewById(R.id.tv_operate).isEnabled());
        assertEquals("该名称已被占用", ((TextView) edit.findViewById(R.id.tv_notice)).getText().toString());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aNewRoomWaitsForItsPictureThenOpensItsChat() throws Exception {
        StarBean star = Crew.star("新群主");
        Stars.pickerHoldsAPicture();
        StarGroupEditActivity edit = open(star, null);
        ((EditText) edit.findViewById(R.id.edt_name)).setText("图片群");
        ((EditText) edit.findViewById(R.id.edt_introduct)).setText("有图才能建");
        View submit = edit.findViewById(R.id.tv_operate);
        // A name and an introduction alone leave submit disabled, because a picture is needed as
        // well.
        assertFalse(submit.isEnabled());
        // Picks the temp picture set up by Stars.pickerHoldsAPicture; submit turns enabled once
        // the picture is in.
        edit.findViewById(R.id.iv_camera).performClick();
        AppHost.await(submit::isEnabled);
        submit.performClick();
        AppHost.await(edit::isFinishing);
        GroupInfoBean made = new StarGroupModelImpl().getStarGroupLists(star.getId()).blockingFirst().data.joinList.get(0);
        assertEquals("图片群", made.getGroupName());
        // The room's stored image path contains /files/, so it points at an uploaded file.
        assertTrue(made.getGroupImg().contains("/files/"));
        assertTrue(Rooms.chat().contains("targetId=" + made.getId()));
    }

    /**
     * Opens the edit screen by its route, as the app does; groupId is null when the screen should
     * make a new room.
     */
    private static StarGroupEditActivity open(StarBean star, String groupId) {
        ARouter.getInstance().build("/msg/StarGroupEditActivity").withString("mStarId", star.getId())
                .withString("mGroupId", groupId).navigation();
        return (StarGroupEditActivity) AppHost.startNext();
    }
}
