/*
 * Carries a permission type and the chosen user ids; the list is kept as passed, not copied, so
 * later changes to it show through getUserIds.
 */
package com.yh.jiran.eventbus;

import java.util.List;

/**
 * describe: 权限页添加成员完成；type 为权限类型，userIds 为选中的用户 id
 */
public class StarPermissionAddMembersEvent {

    private int mType;
    private List<String> mUserIds;

    public StarPermissionAddMembersEvent(int type, List<String> userIds) {
        mType = type;
        mUserIds = userIds;
    }

    public int getType() {
        return mType;
    }

    public List<String> getUserIds() {
        return mUserIds;
    }
}
