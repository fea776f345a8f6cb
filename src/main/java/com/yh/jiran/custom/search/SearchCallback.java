package com.yh.jiran.custom.search;

/**
 * Gathers the three search box events: submitting a keyword, clearing the box and cancelling.
 */
public interface SearchCallback {
    /**
     * 开始搜索
     * @param keyword 关键词
     */
    void onSearch(String keyword);

    /**
     * 清空编辑框
     */
    void onClear();

    /**
     * 取消
     */
    void onCancel();
}
