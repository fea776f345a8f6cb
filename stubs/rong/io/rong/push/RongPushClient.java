/* Stand-in for the RongCloud IM SDK (not served by any registry): vendor push registration, no-ops here. */
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    public static void registerMiPush(Context context, String appId, String appKey) {
    }

    public static void registerHWPush(Context context) {
    }
}
