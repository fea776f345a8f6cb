/*
 * Carries the search keyword given at construction and has no setter.
 */
package com.yh.jiran.eventbus;

/**
 * describe: 全局搜索关键字变化，搜索页各标签按新关键字重新搜索
 */
public class GlobalSearchEvent {

    private String mKey;

    public GlobalSearchEvent(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
