/*
 * Callback for temporary mute, permanent mute and cancel, each receiving the dialog.
 */
package com.yh.jiran.custom.dialog.dynamic.callback;

import android.app.Dialog;

public interface MuteCallback {
    void onMuteTemp(Dialog dialog);
    void onMuteForever(Dialog dialog);
    void onCancel(Dialog dialog);
}
