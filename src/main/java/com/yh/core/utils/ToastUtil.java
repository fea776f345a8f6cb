package com.yh.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts. A new toast replaces the one still showing, and calls from other threads
 * (e.g. share or login callbacks) are moved to the main thread.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(app, msg));
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
