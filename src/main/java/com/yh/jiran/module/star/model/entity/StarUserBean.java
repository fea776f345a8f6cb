package com.yh.jiran.module.star.model.entity;

import java.io.Serializable;

/**
 * A user as a member, guest, host or robot of a star (member lists, mute list, add-member
 * lists, and StarBean's master and robot). Serializable because StarBean is. status: "1"
 * normal, "2" muted three days, "3" muted for good; lable holds the user's role names, comma
 * separated. check is the add-member screen's selection.
 */
public class StarUserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String userName;
    private String userImg;
    private String userIntroduct;
    private String userStarType;
    private String status;
    private String banTime; // 禁言截止时间
    private String lable; // 身份名，逗号分隔
    private int integral;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserIntroduct() {
        return userIntroduct;
    }

    public String getUserStarType() {
        return userStarType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBanTime() {
        return banTime;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public int getIntegral() {
        return integral;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
