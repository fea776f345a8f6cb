/*
 * Holds the group type string as given; nothing limits it to "1" or "2".
 */
package com.yh.jiran.eventbus.im;

/**
 * describe: 群资料变化后刷新群信息页；type "1" 星球群，"2" 普通群
 */
public class GroupRefreshEvent {

    private String mType;

    public GroupRefreshEvent(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
