/*
 * Single-method callback that receives the dialog for an elite action.
 */
package com.yh.jiran.custom.dialog.dynamic.callback;

import android.app.Dialog;

public interface EliteCallback {
    void onElite(Dialog dialog);
}
