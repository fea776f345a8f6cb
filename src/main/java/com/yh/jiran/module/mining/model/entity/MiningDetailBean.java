package com.yh.jiran.module.mining.model.entity;

/**
 * One row of the mining detail list: an article task (type 1), a group task (type 2) or the
 * star itself (type 3). The list screen sets type from where the row came from. A star row is
 * switched through status, the others through taskSwitchStatus ("1" on).
 */
public class MiningDetailBean {
    private String id;
    private int type; // 1 文章，2 群，3 星球（客户端设置）
    private String status;
    private String taskSwitchStatus;
    private String title;
    private String groupName;
    private String groupImg;
    private String starName;
    private String starImg;
    private String ct; // 累计阅读或邀请数
    private String integral; // 已发放积分
    private String taskStartTime;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskSwitchStatus() {
        return taskSwitchStatus;
    }

    public void setTaskSwitchStatus(String taskSwitchStatus) {
        this.taskSwitchStatus = taskSwitchStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarImg() {
        return starImg;
    }

    public String getCt() {
        return ct;
    }

    public String getIntegral() {
        return integral;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
