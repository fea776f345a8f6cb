package com.yh.jiran.module.star.model.entity;

/**
 * One entry of a star's permission lists: a role (roleId, roleName, functionPower) or a user
 * (userId, userName, userImg). functionPower is a decimal string; 10, 30 and 40 mean allowed.
 */
public class PermissionBean {
    private String id;
    private String roleId;
    private String roleName;
    private String functionPower;
    private String userId;
    private String userName;
    private String userImg;

    /**
     * Builds the screen's own rows: the host row ("host") and the add button ("add").
     */
    public PermissionBean(String id, String roleName) {
        this.id = id;
        this.roleName = roleName;
    }

    public String getId() {
        return id;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getFunctionPower() {
        return functionPower;
    }

    public void setFunctionPower(String functionPower) {
        this.functionPower = functionPower;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }
}
