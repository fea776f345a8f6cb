/*
 * Event carrying an ActivityType that says which kind of screen should reset; getter and setter
 * keep the m prefix.
 */
package com.yh.jiran.eventbus;

public class ActivityResetEvent {

    private ActivityType mActivityType;

    public ActivityResetEvent(ActivityType activityType) {
        mActivityType = activityType;
    }

    public ActivityType getmActivityType() {
        return mActivityType;
    }

    public void setmActivityType(ActivityType mActivityType) {
        this.mActivityType = mActivityType;
    }

}
