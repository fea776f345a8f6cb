package com.yh.jiran.custom.dialog.member.callback;

import android.app.Dialog;

/**
 * Callback for removing a member; receives the dialog that was clicked.
 */
public interface RemoveClickListener {
    /**
     * 移出群聊
     */
    void remove(Dialog dialog);
}
