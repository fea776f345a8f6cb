package com.yh.jiran.module.mining.model.entity;

/**
 * One user of a mining task's user list, with the reads or invites counted for that user and
 * the score earned. Both are shown as sent.
 */
public class MiningUserBean {
    private String userName;
    private String userImg;
    private String ct;
    private String integral;

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getCt() {
        return ct;
    }

    public String getIntegral() {
        return integral;
    }
}
