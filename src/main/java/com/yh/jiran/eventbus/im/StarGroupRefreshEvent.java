/*
 * Carries the id of the star whose group list changed; the value is set once and only read.
 */
package com.yh.jiran.eventbus.im;

/**
 * describe: 星球 starId 的群列表有变化，群列表页重新加载
 */
public class StarGroupRefreshEvent {

    private String mStarId;

    public StarGroupRefreshEvent(String starId) {
        mStarId = starId;
    }

    public String getStarId() {
        return mStarId;
    }
}
