/*
 * Tests the steps after sign-in: the profile step's portrait upload and nickname, with its
 * refusals, and the recommended-star step. Each test signs in through AppHost, starts the screen
 * directly, taps it and waits for it to finish, then checks both the local account and what the
 * server holds.
 */
package com.yh.jiran.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.RecModel;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.model.entity.RecStarData;
import com.yh.jiran.module.login.view.InfoActivity;
import com.yh.jiran.module.login.view.RecStarActivity;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    /** The profile step: the picked portrait is uploaded and kept with the nickname, then the stars. */
    @Test
    public void profileUploadsPortraitAndName() throws Exception {
        AppHost.signIn("wx-info-1", "阿花");
        // The app's icon is copied as me.png into a new folder, which the matisse.folder property
        // names as the folder to pick from.
        File dir = Files.createTempDirectory("pick").toFile();
        Files.copy(Paths.get("src/main/res/drawable-xxhdpi/ic_launcher.png"), new File(dir, "me.png").toPath());
        System.setProperty("matisse.folder", dir.getPath());
        InfoActivity info = AppHost.start(InfoActivity.class, new Intent());
        info.findViewById(R.id.iv_camera).performClick();
        // Running the looper on lets the picked image reach the screen before the name is typed.
        AppHost.idleFor(100);
        ((EditText) info.findViewById(R.id.edt_name)).setText("花花");
        info.findViewById(R.id.btn_enter).performClick();
        AppHost.await(info::isFinishing);

        Account account = AccountManager.getInstance().current();
        assertEquals("花花", account.getUserName());
        // The failure message is the stored URL; the pattern allows any port and any prefix on the
        // file name.
        assertTrue(account.getUserImg(), account.getUserImg().matches("http://127.0.0.1:\\d+/files/.*me.png"));
        assertTrue(AppHost.startNext() instanceof RecStarActivity);
    }

    /** A nickname that another user has shows the notice, an empty one the server's refusal; the step and the name stay. */
    @Test
    public void takenOrEmptyNicknameIsRefused() {
        // The first sign-in makes "大壮" a name held by another user; the second leaves "小壮" as the
        // current account.
        AppHost.signIn("wx-info-2", "大壮");
        AppHost.signIn("wx-info-3", "小壮");
        InfoActivity info = AppHost.start(InfoActivity.class, new Intent());
        ((EditText) info.findViewById(R.id.edt_name)).setText("大壮");
        info.findViewById(R.id.btn_enter).performClick();
        AppHost.await(() -> info.findViewById(R.id.tv_notice).getVisibility() == View.VISIBLE);
        assertFalse(info.isFinishing());
        assertEquals("小壮", AccountManager.getInstance().current().getUserName());

        ((EditText) info.findViewById(R.id.edt_name)).setText(" ");
        info.findViewById(R.id.btn_enter).performClick();
        AppHost.await(() -> "name is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        // Asking the server directly shows that its record also kept the old name, not only the
        // local account.
        assertEquals("小壮", NetWorks.getUserApi().getUserDetail(BodyCreator.get()).blockingFirst().data.userName);
    }

    /** Recommended stars: the picked one is joined, so it is no longer recommended; then home. */
    @Test
    public void pickedStarsAreJoined() {
        AppHost.signIn("wx-rec-1", "星主");
        // A star made by another user, so the newcomer has not joined it and it can be
        // recommended.
        String starId = NetWorks.getStarApi().createStar(BodyCreator.get("starName", "摄影社")).blockingFirst().data.getId();
        AppHost.signIn("wx-rec-2", "新人");
        RecStarActivity rec = AppHost.start(RecStarActivity.class, new Intent());
        GridView grid = rec.findViewById(R.id.grid_rec_star);
        // The grid fills only after the recommendation reply arrives on the main looper.
        AppHost.await(() -> grid.getCount() > 0);
        int position = 0;
        while (!starId.equals(((RecStarData.Data) grid.getItemAtPosition(position)).starId)) {
            position++;
        }
        // The picked star is found by its id, since its position depends on the other recommended
        // stars.
        grid.performItemClick(null, position, position);
        assertEquals("已选择1个星球", ((TextView) rec.findViewById(R.id.tv_count)).getText().toString());
        rec.findViewById(R.id.btn_enter).performClick();
        AppHost.await(rec::isFinishing);

        assertFalse(new RecModel().getRecStar(0, 100).blockingFirst().contains(starId));
        // The home screen is only asked for, not started: the shadow's next intent shows where the
        // app routed.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
