/*
 * Callback invoked without arguments when the make picture action is chosen.
 */
package com.yh.jiran.custom.dialog.share;

public interface OnMakePicListener {
    void makePic();
}
