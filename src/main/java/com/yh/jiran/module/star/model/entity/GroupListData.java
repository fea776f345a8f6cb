/*
 * Carries a star's group-list reply: the star's groups as GroupInfoBean entries, and all of its
 * group categories for use when adding a group.
 */
package com.yh.jiran.module.star.model.entity;

import com.yh.jiran.module.message.model.entity.GroupInfoBean;

import java.util.List;

public class GroupListData {
    public List<GroupInfoBean> joinList;
    // 星球所有群分类-新增群用
    public List<GroupTypeBean> groupRelationList;

    @Override
    public String toString() {
        return "GroupListData{" +
                "joinList=" + joinList +
                ", groupRelationList=" + groupRelationList +
                '}';
    }
}
