package com.yh.jiran.star;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.utils.BodyCreator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** What the star tests share: users and stars made through the app's own API calls. */
public final class Stars {

    private Stars() {
    }

    /** Signs in as a new WeChat user of this name; returns the WeChat id to sign in again with. */
    public static String user(String name) {
        String wx = "w4-" + name + System.nanoTime();
        AppHost.signIn(wx, name);
        return wx;
    }

    /** The signed-in user joins the star. */
    public static void join(String starId) {
        NetWorks.getStarApi().joinStar(BodyCreator.get("starId", starId, "userStarType", "1")).blockingFirst();
    }

    /** A new public star of the signed-in user, named name plus a unique suffix; returns it. */
    public static StarBean star(String name) {
        String id = NetWorks.getStarApi().createStar(BodyCreator.get("starName", name + System.nanoTime(),
                "starIntroduct", name + "的简介", "starVisibility", "1")).blockingFirst().data.getId();
        return info(id);
    }

    /** The star as the signed-in user sees it on the server. */
    public static StarBean info(String starId) {
        return NetWorks.getStarApi().getStarInfo(BodyCreator.get("id", starId)).blockingFirst().data;
    }

    /** Opens route with mStarId as the app does, and returns the screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String route, String starId) {
        ARouter.getInstance().build(route).withString("mStarId", starId).navigation();
        return (T) AppHost.startNext();
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes one tap per loop). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idleFor(1);
    }

    /** The rows of a list's data, without its header or load-more footer. */
    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for an app dialog to show, presses its positive button and returns its message. */
    public static String confirm() {
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CharSequence message = ((TextView) dialog.findViewById(android.R.id.message)).getText();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleFor(1);
        return String.valueOf(message);
    }

    /** Lets the image picker find one small picture, with the storage permission granted. */
    public static void pickerHoldsAPicture() throws IOException {
        File dir = Files.createTempDirectory("w4-pics").toFile();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        System.setProperty("matisse.folder", dir.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
