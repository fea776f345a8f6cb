package com.yh.jiran.custom.dialog.member.callback;

import android.app.Dialog;

/**
 * Callbacks for the two mute choices; each receives the dialog that was clicked.
 */
public interface MuteClickListener {
    /**
     * 临时禁言
     */
    void temp(Dialog dialog);

    /**
     * 永久禁言
     */
    void forever(Dialog dialog);

}
