/*
 * Edits a star's name and description from its info screen and checks that the change reaches the
 * server and both open screens. The home and info activities are opened first and kept, so the
 * final awaits prove they refresh in place. An empty name must be refused with a toast, and a
 * sixteen-character name must turn the counter to -1.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarActivity;
import com.yh.jiran.module.star.view.StarEditActivity;
import com.yh.jiran.module.star.view.StarInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarEditTest {

    @Test
    public void editsFromStarInfoReachTheServerAndShowInInfoAndHome() {
        Stars.user("改名群主");
        StarBean star = Stars.star("旧名群");
        StarActivity home = Stars.open("/star/StarHomeActivity", star.getId());
        StarInfoActivity info = Stars.open("/star/StarInfoActivity", star.getId());
        // The edit screen is opened only after info has loaded, so its name field starts
        // prefilled.
        AppHost.await(() -> star.getStarName().equals(Stars.text(info, R.id.tv_name)));
        info.findViewById(R.id.tv_edit).performClick();
        StarEditActivity edit = (StarEditActivity) AppHost.startNext();
        EditText name = edit.findViewById(R.id.edt_name);
        assertEquals(star.getStarName(), name.getText().toString());

        name.setText("");
        Stars.tap(edit, R.id.tv_submit);
        assertEquals(edit.getString(R.string.topic_star_name_hint), ShadowToast.getTextOfLatestToast());
        // Sixteen characters make the remaining-count label read -1.
        name.setText("一二三四五六七八九十一二三四五六");
        assertEquals("-1", Stars.text(edit, R.id.tv_name_count));

        // The nanoTime suffix varies the name between runs, so the checks below cannot match an
        // earlier rename.
        String renamed = "新名群" + System.nanoTime() % 100000;
        name.setText(renamed);
        ((EditText) edit.findViewById(R.id.edt_desc)).setText("新的简介");
        Stars.tap(edit, R.id.tv_submit);
        AppHost.await(edit::isFinishing);
        // Checked on the server before the screens, so a failure here points at the save rather
        // than the refresh.
        assertEquals(renamed, Stars.info(star.getId()).getStarName());
        AppHost.await(() -> "新的简介".equals(Stars.text(info, R.id.tv_desc)));
        assertEquals(renamed, Stars.text(info, R.id.tv_name));
        AppHost.await(() -> renamed.equals(Stars.text(home, R.id.tv_name)));
    }
}
