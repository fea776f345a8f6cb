/*
 * Callback interface for delete, collect and cancel actions, each receiving the dialog.
 */
package com.yh.jiran.custom.dialog.dynamic.callback;

import android.app.Dialog;

public interface CommonCallback {
    void onDelete(Dialog dialog);
    void onCollect(Dialog dialog);
    void onCancel(Dialog dialog);
}
