/*
 * Checks the star info screen for two users in turn. The host must see the host name, the edit
 * entry and the host layout. A visitor first sees the join button and joins; the same button then
 * turns into share and opens a dialog whose copy action puts an invite link on the clipboard.
 * Quitting through a confirmed dialog must restore the join button and clear the join on the
 * server.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StarInfoTest {

    @Test
    public void hostSeesHostRowsVisitorJoinsCopiesTheInviteLinkAndQuits() {
        Stars.user("资料群主");
        StarBean star = Stars.star("资料群");
        StarInfoActivity host = Stars.open("/star/StarInfoActivity", star.getId());
        AppHost.await(() -> "资料群主".equals(Stars.text(host, R.id.tv_host)));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_host).getVisibility());

        Stars.user("资料访客");
        // A new activity is opened for the visitor, since the earlier one was loaded for the host.
        StarInfoActivity info = Stars.open("/star/StarInfoActivity", star.getId());
        AppHost.await(() -> star.getStarName().equals(Stars.text(info, R.id.tv_name)));
        assertEquals("+ 加入群", Stars.text(info, R.id.btn_join_share));
        info.findViewById(R.id.btn_join_share).performClick();
        AppHost.await(() -> "分享群".equals(Stars.text(info, R.id.btn_join_share)));
        assertEquals("1", Stars.info(star.getId()).getIsJoinStar());

        // Once joined, the same button opens the share dialog instead of joining.
        info.findViewById(R.id.btn_join_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        AppHost.await(() -> clip.hasPrimaryClip());
        // The copied link must contain the star id and an invite code parameter; the code's value
        // is not checked.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString()
                .contains("/group/detail/" + star.getId() + "/0?&inviteCode="));

        info.findViewById(R.id.tv_out).performClick();
        Stars.confirm();
        AppHost.await(() -> "+ 加入群".equals(Stars.text(info, R.id.btn_join_share)));
        assertEquals("0", Stars.info(star.getId()).getIsJoinStar());
    }
}
