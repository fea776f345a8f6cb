/*
 * Holds a star's dynamic-viewing permissions: the users and labels granted access as
 * PermissionBean lists, plus the star-wide visibility, dynamic and speaking settings as string
 * codes.
 */
package com.yh.jiran.module.star.model.entity;

import java.util.List;

//星球动态查看列表
public class PermissionListData {
    public List<PermissionBean> userList;
    public List<PermissionBean> roleList;
    public String groupVisibility; // 查看权限设置：0公开至广场；1私密群。 默认私密群-禁言管理-查看权限
    public String dynamicPermissions; // 查看权限设置：0公开至广场；1私密群。 默认私密群-动态管理-查看权限
    public String speakPermissions; // 发言权限设置

    @Override
    public String toString() {
        // Prints groupVisibility and the two lists only. dynamicPermissions and speakPermissions
        // are left out of the output.
        return "PermissionListData{" +
                "groupVisibility='" + groupVisibility + '\'' +
                ", userList=" + userList +
                ", roleList=" + roleList +
                '}';
    }
}
