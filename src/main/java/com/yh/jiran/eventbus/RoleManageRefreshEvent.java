/*
 * Carries a role id and its count of newly added members, both fixed at construction and read only
 * through getters.
 */
package com.yh.jiran.eventbus;

/**
 * describe: 身份添加成员后刷新身份管理页；num 为新增成员数
 */
public class RoleManageRefreshEvent {

    private String mRoleId;
    private int mNum;

    public RoleManageRefreshEvent(String roleId, int num) {
        mRoleId = roleId;
        mNum = num;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public int getNum() {
        return mNum;
    }
}
