/*
 * Carries only the id of the group that was left or dissolved, fixed at construction.
 */
package com.yh.jiran.eventbus.im;

/**
 * describe: 退出或解散了群 groupId，该群的会话页随之关闭
 */
public class QuitGroupEvent {

    private String mGroupId;

    public QuitGroupEvent(String groupId) {
        mGroupId = groupId;
    }

    public String getGroupId() {
        return mGroupId;
    }
}
