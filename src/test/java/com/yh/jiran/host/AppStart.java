package com.yh.jiran.host;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.yh.jiran.R;
import com.yh.jiran.base.LaunchActivity;
import com.yh.server.JrServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The start (mvn test -Dtest=AppStart): the backend stand-in on 127.0.0.1, then the app as Android
 * starts it from its manifest, the application and then the launcher activity, left to route by
 * itself; where a screen waits for the user, the user's taps of a first start follow (guide,
 * WeChat login, phone binding, recommended stars), then a second launch. Each activity that opens
 * is printed with the texts it shows and drawn to target/screens/start-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final List<String> opened = new ArrayList<>();

    @Test
    public void start() throws Exception {
        JrServer server = AppHost.server();
        System.setProperty("sharesdk.userId", "wx-start");
        System.setProperty("sharesdk.userName", "小新");
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server " + server.baseUrl() + "\napplication " + app.getClass().getName());

        launch(app).findViewById(R.id.btn_enter).performClick();

        Activity login = show(AppHost.startNext());
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        login.findViewById(R.id.btn_wechat_login).performClick();
        AppHost.await(login::isFinishing);

        Activity bind = show(AppHost.startNext());
        ((EditText) bind.findViewById(R.id.edt_phone)).setText("13800000000");
        bind.findViewById(R.id.btn_send).performClick();
        AppHost.await(() -> server.smsCode("13800000000") != null);
        ((EditText) bind.findViewById(R.id.edt_code)).setText(server.smsCode("13800000000"));
        bind.findViewById(R.id.btn_login).performClick();
        AppHost.await(bind::isFinishing);

        Activity rec = show(AppHost.startNext());
        rec.findViewById(R.id.btn_enter).performClick();
        AppHost.await(rec::isFinishing);
        show(AppHost.startNext());

        launch(app);
        assertEquals("[LaunchActivity, GuideActivity, WxLoginActivity, LoginActivity, RecStarActivity, HomeActivity,"
                + " LaunchActivity, HomeActivity]", opened.toString());
    }

    /** Starts the activity of the manifest's MAIN/LAUNCHER filter and lets its delayed launch run. */
    private Activity launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(AppHost.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
        AppHost.idleFor(LaunchActivity.LAUNCH_TIME);
        return show(AppHost.startNext());
    }

    private Activity show(Activity activity) {
        long until = System.currentTimeMillis() + 800;
        AppHost.await(() -> System.currentTimeMillis() > until);
        String name = activity.getClass().getSimpleName();
        opened.add(name);
        System.out.println("[" + opened.size() + "] " + activity.getClass().getName() + "\n    texts: "
                + AppHost.texts(activity) + "\n    screen: "
                + AppHost.snapshot(activity, "start-" + opened.size() + "-" + name).getPath());
        return activity;
    }
}
