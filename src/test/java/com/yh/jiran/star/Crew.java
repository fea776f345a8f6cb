package com.yh.jiran.star;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.LoginModel;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.utils.BodyCreator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;

/** The member tests' people and taps: a user is signed in by a fixed WeChat id, so again is the same user. */
public final class Crew {

    private Crew() {
    }

    public static String as(String name) {
        String id = AppHost.signIn("w5-" + name, name).getUserId();
        // the phone binding that the sign-in asks for is not wanted here
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return id;
    }

    /** Signs in as a user with a bound phone, as joining a chat room asks for. */
    public static String withPhone(String name) {
        as(name);
        String mobile = String.format("139%08d", Math.abs(name.hashCode()) % 100000000);
        LoginModel login = new LoginModel();
        login.getBindCode(mobile).blockingFirst();
        login.bindPhone(AppHost.server().smsCode(mobile), mobile).blockingFirst();
        return as(name);
    }

    /** Connects the signed-in user to the IM stand-in, as the home screen does. */
    public static void connect() {
        RongIM.connect(AccountManager.getInstance().current().getRongCloudToken(), null);
    }

    /** A new star of host that the members joined (each through the app's join call); host signed in again. */
    public static StarBean star(String host, String... members) {
        as(host);
        String id = Stars.star(host).getId();
        for (String m : members) {
            as(m);
            NetWorks.getStarApi().joinStar(BodyCreator.get("starId", id, "userStarType", "1")).blockingFirst();
        }
        as(host);
        return Stars.info(id);
    }

    /** The star's info screen as the signed-in user, loaded. */
    public static Activity info(String starId) {
        Activity info = Stars.open("/star/StarInfoActivity", starId);
        AppHost.await(() -> ((TextView) info.findViewById(R.id.tv_name)).length() > 0);
        return info;
    }

    /** Taps the view and starts the screen that the app asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tap(Activity from, int id) {
        return tap(from.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tap(View from, int id) {
        from.findViewById(id).performClick();
        return (T) AppHost.startNext();
    }

    /** Waits for the screen that the app asks for next, and starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Activity[] next = new Activity[1];
        AppHost.await(() -> (next[0] = AppHost.startNext()) != null);
        return (T) next[0];
    }

    /** The list's rows once it has n of them, laid out. */
    public static BaseQuickAdapter<?, ?> rows(RecyclerView list, int n) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppHost.await(() -> adapter.getData().size() == n);
        AppHost.idleFor(100);
        return adapter;
    }

    public static View row(RecyclerView list, int position) {
        AppHost.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses the positive button of the confirm dialog on top. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
