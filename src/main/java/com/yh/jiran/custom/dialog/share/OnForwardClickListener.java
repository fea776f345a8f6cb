/*
 * Callback invoked without arguments when the forward action is chosen.
 */
package com.yh.jiran.custom.dialog.share;

public interface OnForwardClickListener {
    void forward();
}
