/*
 * Callback invoked without arguments when the copy link action is chosen.
 */
package com.yh.jiran.custom.dialog.share;

public interface OnCopyLinkListener {
    void copy();
}
