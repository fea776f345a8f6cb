package com.yh.jiran.module.mining.model.entity;

/**
 * One entry of a user's star score history. relationType: "1" group invite, "3" article read,
 * "4" chat-room invite.
 */
public class StarTokenBean {
    private String relationType;
    private String userName;
    private String docTitle;
    private String groupName;
    private String integral;
    private String createTime;

    public String getRelationType() {
        return relationType;
    }

    public String getUserName() {
        return userName;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCreateTime() {
        return createTime;
    }
}
