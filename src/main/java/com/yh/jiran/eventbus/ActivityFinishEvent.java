/*
 * Event carrying an ActivityType that tells receivers which kind of screen to finish; the type can
 * be replaced.
 */
package com.yh.jiran.eventbus;

public class ActivityFinishEvent {

    private ActivityType mActivityType;

    public ActivityFinishEvent(ActivityType activityType) {
        mActivityType = activityType;
    }

    public ActivityType getActivityType() {
        return mActivityType;
    }

    public void setActivityType(ActivityType activityType) {
        mActivityType = activityType;
    }
}
