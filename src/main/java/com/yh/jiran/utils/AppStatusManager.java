package com.yh.jiran.utils;

/**
 * Remembers whether the app was started through its launch screen. LaunchActivity sets
 * STATUS_NORMAL; a process that the system recreated directly on another screen still has
 * STATUS_FORCE_KILLED.
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int mAppStatus = STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        mAppStatus = appStatus;
    }

    public int getAppStatus() {
        return mAppStatus;
    }
}
