package com.yh.jiran.dynamic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.view.DynamicsFragment;
import com.yh.jiran.utils.BodyCreator;

import org.robolectric.RuntimeEnvironment;
import java.util.concurrent.Callable;
import org.robolectric.shadows.ShadowDialog;

/** What the dynamics tests share: users with a phone, stars and dynamics made through the app's API. */
final class Dyn {

    private Dyn() {
    }

    /** Signs in as a new WeChat user and binds a phone through the app's phone check; returns the WeChat id. */
    static String user(String name) {
        long n = System.nanoTime();
        AppHost.signIn("w3-" + n, name);
        AccountManager.getInstance().requestPhoneBind(() -> {
        });
        Activity bind = AppHost.startNext();
        String phone = "137" + String.format("%08d", n % 100000000L);
        ((EditText) bind.findViewById(R.id.edt_phone)).setText(phone);
        bind.findViewById(R.id.btn_send).performClick();
        AppHost.await(() -> AppHost.server().smsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.edt_code)).setText(AppHost.server().smsCode(phone));
        bind.findViewById(R.id.btn_login).performClick();
        AppHost.await(bind::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return "w3-" + n;
    }

    /** Signs in again as a user made by user(). */
    static void again(String wx, String name) {
        AppHost.signIn(wx, name);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The star's home by its route, and its list of dynamics once shown. */
    static RecyclerView starDynamics(String starId) {
        ARouter.getInstance().build("/star/StarHomeActivity").withString("mStarId", starId).navigation();
        FragmentActivity home = (FragmentActivity) AppHost.startNext();
        DynamicsFragment[] list = new DynamicsFragment[1];
        until(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof DynamicsFragment && f.getView() != null) list[0] = (DynamicsFragment) f;
            }
            return list[0] != null;
        });
        return list[0].getView().findViewById(R.id.recycler_concern);
    }

    /** A new private star of the signed-in user (kept out of other tests' public lists); returns its id. */
    static String star(String name) {
        return NetWorks.getStarApi().createStar(BodyCreator.get("starName", name + System.nanoTime(), "starVisibility", "2"))
                .blockingFirst().data.getId();
    }

    /** A dynamic of the signed-in user in the star; returns its id. */
    static String tweet(String starId, String text, String imgs) {
        NetWorks.getDynamicApi().tweet(BodyCreator.get("dynamicStar", starId, "dynamicText", text,
                "dynamicType", "1", "dynamicImgs", imgs)).blockingFirst();
        return latest().dynamicId;
    }

    /** The signed-in user's newest dynamic, as the server lists it. */
    static DynamicBean latest() {
        return NetWorks.getDynamicApi().getInUserNormal(BodyCreator.get("offset", 0, "pageSize", 1)).blockingFirst().data.get(0);
    }

    /** Waits for the condition while the clock runs on, so the screens lay out and draw as they change. */
    static void until(Callable<Boolean> condition) {
        AppHost.await(() -> {
            AppHost.idleFor(50);
            return condition.call();
        });
    }

    /** The dialog now showing, once it shows. */
    static Dialog dialog() {
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the app's confirm dialog now showing. */
    static void confirmDialog() {
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Types into the comment dialog now showing and publishes. */
    static void comment(String text) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.edt_comment)).setText(text);
        d.findViewById(R.id.tv_publish).performClick();
    }

    /** Taps the list's row at position, once the row is there. */
    static void click(RecyclerView list, int position) {
        row(list, position, View.NO_ID);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A view of the list's row at position, once the row is there. */
    static View row(RecyclerView list, int position, int id) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
