/*
 * Callback invoked after a search edit box has been cleared.
 */
package com.yh.jiran.custom.search;

public interface ClearEditCallback {
    /**
     * 清空编辑框后回调
     */
    void onClear();
}
