/*
 * Single-method callback that receives the dialog for a top action.
 */
package com.yh.jiran.custom.dialog.dynamic.callback;

import android.app.Dialog;

public interface TopCallback {
    void top(Dialog dialog);
}
