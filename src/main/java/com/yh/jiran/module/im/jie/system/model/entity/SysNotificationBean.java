package com.yh.jiran.module.im.jie.system.model.entity;

/**
 * One row of the system notification list. itemType (1 to 13) picks the row's texts; forbidTyp
 * is read for the mute notices (1 three days, else permanent).
 */
public class SysNotificationBean {
    private int itemType;
    private int forbidTyp;
    private String typeName;
    private String starName;
    private String content;

    public SysNotificationBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public int getForbidTyp() {
        return forbidTyp;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
