package com.yh.jiran.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.base.LaunchActivity;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.view.WxLoginActivity;

import com.yh.server.JrServer;

import io.rong.imlib.IMStore;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The host's part for the start and the tests: the backend stand-in on 127.0.0.1 with the app's
 * backend setting pointed at it, the main looper run until a condition holds, activities started
 * as Android starts them, and what a screen shows (its texts and a PNG under target/screens).
 */
public final class AppHost {

    private static JrServer sServer;

    private AppHost() {
    }

    /** The server stand-in, started once per class loader, before the app's first request. */
    public static synchronized JrServer server() {
        if (sServer == null) {
            sServer = JrServer.start(0);
            System.setProperty("jiran.api.baseUrl", sServer.baseUrl());
            String origin = "http://127.0.0.1:" + sServer.port() + "/";
            System.setProperty("jiran.gank.baseUrl", origin + "gank/");
            System.setProperty("jiran.bing.baseUrl", origin + "bing/");
            System.setProperty("jiran.courier.baseUrl", origin + "courier/");
        }
        return sServer;
    }

    /**
     * As a new process would have it: a new, empty backend on the same address, an empty IM
     * store, and a new default EventBus (no subscribers or sticky events left from another test).
     */
    static synchronized void fresh() {
        if (sServer != null) {
            int port = sServer.port();
            sServer.stop();
            sServer = JrServer.start(port);
        }
        IMStore.get().clearAll();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Signs in through the app's own WeChat login, as the WeChat user that the ShareSDK stand-in
     * is set to, and returns the account that the app stored. The screen that the login then asks
     * for (phone binding) is dropped: the test goes on from its own screens.
     */
    public static Account signIn(String wxUserId, String name) {
        server();
        System.setProperty("sharesdk.userId", wxUserId);
        System.setProperty("sharesdk.userName", name);
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
        launch();
        WxLoginActivity login = start(WxLoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        login.findViewById(R.id.btn_wechat_login).performClick();
        await(() -> login.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Account account = AccountManager.getInstance().current();
        if (account == null || !name.equals(account.getUserName())) {
            throw new AssertionError("not signed in as " + name);
        }
        return account;
    }

    /** Runs the main looper (network replies arrive on it) until the condition holds, at most 15 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on, so delayed messages are handled. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Runs the app's launch, which makes the key pair that a login's token is sealed with, and drops the screen it routes to. */
    public static void launch() {
        start(LaunchActivity.class, new Intent());
        idleFor(LaunchActivity.LAUNCH_TIME);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Starts an activity as Android does for this intent, and brings it to the front. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // ButterKnife's tap debounce is one static flag that a posted task sets again; a test that
        // ended before that task ran would leave taps off for the tests after it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Starts the activity that the app itself last asked to start, or returns null. */
    public static Activity startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            // an implicit intent (e.g. the IM kit's rong:// conversation) goes where the manifest's filters send it
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (info != null) {
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that the screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into target/screens/NAME.png and returns the file. */
    public static File snapshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
