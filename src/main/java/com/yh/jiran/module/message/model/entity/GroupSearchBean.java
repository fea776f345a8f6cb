package com.yh.jiran.module.message.model.entity;

/**
 * One result of groupSearch: a user (groupType "4") or a group ("1" star group, "2" group).
 * Users carry name and img; groups may carry only groupNameAll and groupImgAll (comma-separated).
 */
public class GroupSearchBean {
    private String id;
    private String groupType; // 1 星球群，2 普通群，4 用户
    private String name;
    private String img;
    private String groupNameAll;
    private String groupImgAll;
    private String number; // 成员数

    public String getId() {
        return id;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getGroupNameAll() {
        return groupNameAll;
    }

    public String getGroupImgAll() {
        return groupImgAll;
    }

    public String getNumber() {
        return number;
    }
}
