/*
 * Follows the host from the chat rooms tab into the room form and on into its class picker. There
 * a new class is added through a dialog and then picked. The picker finishes with a result, which
 * Robolectric does not deliver by itself, so the test hands it to the form by hand. The test then
 * checks both the form's label and the class list stored on the server.
 */
package com.yh.jiran.stargroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarGroupClassifyActivity;
import com.yh.jiran.module.star.view.StarGroupCreateActivity;
import com.yh.jiran.module.star.view.StarGroupManageActivity;
import com.yh.jiran.star.Crew;
import com.yh.jiran.star.Stars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StarGroupClassifyTest {

    @Test
    public void theHostMakesAClassAndPicksItForANewRoom() {
        StarBean star = Crew.star("分类主");
        StarGroupManageActivity manage = Stars.open("/star/StarGroupManageActivity", star.getId());
        // The manage screen is opened by its route and only checked for its title text.
        assertTrue(AppHost.texts(manage).contains("群聊管理"));

        StarGroupCreateActivity create = Crew.tap(Rooms.tab(star.getId()), R.id.tv_create);
        StarGroupClassifyActivity classify = Crew.tap(create, R.id.tv_choose_type);
        RecyclerView list = classify.findViewById(R.id.recycler_classify);
        // The list starts with one item and grows to two once 技术 is saved, which puts the new
        // class at position 1.
        AppHost.await(() -> list.getAdapter().getItemCount() == 1);
        classify.findViewById(R.id.tv_add).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt)).setText("技术");
        dialog.findViewById(R.id.tv_positive).performClick();
        AppHost.await(() -> list.getAdapter().getItemCount() == 2);
        Crew.row(list, 1).performClick();
        classify.findViewById(R.id.tv_operate).performClick();
        // The picker closes itself right after the pick, so isFinishing is checked without
        // waiting.
        assertTrue(classify.isFinishing());

        // Passes the picker's result code and intent to the form, as the system would when the
        // picker closes.
        shadowOf(create).receiveResult(classify.getIntent(), shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        assertEquals("技术", ((TextView) create.findViewById(R.id.tv_choose_type)).getText().toString());
        // The class is kept on the server too, as the first type listed for the star.
        assertEquals("技术", new StarGroupModelImpl().getStarGroupTypes(star.getId()).blockingFirst().data.get(0).getGroupTypeName());
    }
}
