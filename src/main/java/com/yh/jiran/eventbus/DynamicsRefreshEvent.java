/*
 * Event carrying a DynamicLoc and an optional classify string that requests a refresh of dynamics.
 * The one-argument constructor leaves classify null, so receivers must handle a missing value.
 */
package com.yh.jiran.eventbus;

import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;

public class DynamicsRefreshEvent {

    private DynamicLoc mDynamicLoc;
    private String mClassify;

    public DynamicsRefreshEvent(DynamicLoc dynamicLoc) {
        mDynamicLoc = dynamicLoc;
    }

    public DynamicsRefreshEvent(DynamicLoc dynamicLoc, String classify) {
        mDynamicLoc = dynamicLoc;
        mClassify = classify;
    }

    public String getClassify() {
        return mClassify;
    }

    public void setClassify(String classify) {
        mClassify = classify;
    }

    public DynamicLoc getDynamicLoc() {
        return mDynamicLoc;
    }

    public void setDynamicLoc(DynamicLoc dynamicLoc) {
        mDynamicLoc = dynamicLoc;
    }
}
