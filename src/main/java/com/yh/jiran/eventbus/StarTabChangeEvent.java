/*
 * Names a star by id and the tab index to switch to; both are set once in the constructor.
 */
package com.yh.jiran.eventbus;

/**
 * describe: 切换星球主页（id 为星球 id）的标签页到 tab
 */
public class StarTabChangeEvent {

    private String mId;
    private int mTab;

    public StarTabChangeEvent(String id, int tab) {
        mId = id;
        mTab = tab;
    }

    public String getId() {
        return mId;
    }

    public int getTab() {
        return mTab;
    }
}
