package com.yh.jiran.custom.dialog.member.callback;

import android.app.Dialog;

/**
 * Callback for lifting a mute; receives the dialog that was clicked.
 */
public interface MuteRelieveClickListener {
    /**
     * 解除禁言
     */
    void relieve(Dialog dialog);
}
