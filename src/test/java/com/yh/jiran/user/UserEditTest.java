/*
 * Walks from the me tab to the user home and then to the profile editor. Name checks are rejected
 * one by one, each with its toast. An emoji is stripped as it is typed, and an intro over the
 * limit turns the counter negative and disables submit. Submitting a new name, intro and picked
 * picture then finishes the editor. The server copy, the stored account and both name views must
 * show the new values.
 */
package com.yh.jiran.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.star.Stars;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserEditTest {

    /**
     * Sets the name and taps submit, then expects the toast that the rejection shows. The latest
     * toast is read straight after the click, so these checks raise it without waiting.
     */
    private static void submitShows(Activity edit, String name, String toast) {
        ((EditText) edit.findViewById(R.id.edt_name)).setText(name);
        AppHost.idleFor(1);
        edit.findViewById(R.id.tv_submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editRefusesBadInputThenSavesNameIntroAndAvatarAndTheMeTabShowsThem() throws Exception {
        String me = AppHost.signIn("w7-edit" + System.nanoTime(), "编辑前").getUserId();
        // The picture picker is prepared before any screen opens, so the portrait tap below has a
        // picture to return.
        Stars.pickerHoldsAPicture();
        ARouter.getInstance().build("/main/HomeActivity").navigation();
        HomeActivity home = (HomeActivity) AppHost.startNext();
        home.findViewById(R.id.rb_user).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // The test waits for the me tab to show the name it signed in with, which means the
        // profile has loaded before the user home is opened.
        AppHost.await(() -> "编辑前".equals(UserHomeTest.text(home, R.id.tv_name)));
        home.findViewById(R.id.layout_user).performClick();
        Activity userHome = AppHost.startNext();
        AppHost.await(() -> "编辑资料".equals(UserHomeTest.text(userHome, R.id.tv_operate)));
        userHome.findViewById(R.id.tv_operate).performClick();
        Activity edit = AppHost.startNext();
        assertEquals("编辑前", ((EditText) edit.findViewById(R.id.edt_name)).getText().toString());

        submitShows(edit, " ", "请输入用户名");
        // The name is 17 characters long, over the 15-character limit.
        submitShows(edit, "十六个字的名字十六个字的名字十六个", "用户名超出15字");
        submitShows(edit, "a#b", "仅支持中英文、数字和下划线");
        ((EditText) edit.findViewById(R.id.edt_name)).setText("新名\uD83D\uDE00字");
        assertEquals("不支持表情", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", ((EditText) edit.findViewById(R.id.edt_name)).getText().toString());
        EditText desc = edit.findViewById(R.id.edt_desc);
        // The 21-character intro leaves a counter of -1, which implies a limit of 20 (20 - 21 =
        // -1), and submit is disabled while the counter is negative.
        desc.setText("一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("-1", UserHomeTest.text(edit, R.id.tv_limit));
        assertFalse(edit.findViewById(R.id.tv_submit).isEnabled());
        // This surrogate pair is accepted in the intro, and it is checked below to arrive
        // unchanged on the server.
        desc.setText("新的简介\uD842\uDFB7");
        assertTrue(edit.findViewById(R.id.tv_submit).isEnabled());

        AppHost.idleFor(1);
        edit.findViewById(R.id.iv_portrait).performClick();
        AppHost.idleFor(1);
        edit.findViewById(R.id.tv_submit).performClick();
        AppHost.await(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server's own record is read, not the screen, to prove that the edit was saved.
        UserBean user = NetWorks.getUserApi().getUserDetail(BodyCreator.get("lookUserId", me)).blockingFirst().data;
        assertEquals("新名字", user.userName);
        assertEquals("新的简介\uD842\uDFB7", user.userIntroduct);
        // Cutting the base URL at "/app-api" leaves the server root, so the avatar must have been
        // uploaded to the same server.
        assertTrue(user.userImg, user.userImg.startsWith(AppHost.server().baseUrl().split("/app-api")[0]));
        assertEquals(user.userImg, AccountManager.getInstance().current().getUserImg());
        // Both the me tab and the user home, still open behind the editor, must refresh to the new
        // name.
        AppHost.await(() -> "新名字".equals(UserHomeTest.text(home, R.id.tv_name)) && "新名字".equals(UserHomeTest.text(userHome, R.id.tv_name)));
    }
}
