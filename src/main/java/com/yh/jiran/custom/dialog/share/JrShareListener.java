/*
 * Callback that receives the share target the user chose.
 */
package com.yh.jiran.custom.dialog.share;

public interface JrShareListener {
    void share(PlatformType type);
}
