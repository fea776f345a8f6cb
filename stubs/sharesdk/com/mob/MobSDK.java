/* Stand-in for MobSDK's set-up call (ShareSDK's base, not served by any registry): nothing to set up. */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
