/*
 * No-argument callback run by ShareGroupDialog's confirm button just before it dismisses.
 */
package com.yh.jiran.custom.dialog.group;

public interface OnConfirmClickListener {
    void confirm();
}
