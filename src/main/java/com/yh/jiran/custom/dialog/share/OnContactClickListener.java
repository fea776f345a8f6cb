/*
 * Callback invoked without arguments when the contact action is chosen.
 */
package com.yh.jiran.custom.dialog.share;

public interface OnContactClickListener {
    void contact();
}
