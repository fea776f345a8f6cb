package com.yh.jiran.module.dynamic.model.entity;

/**
 * One comment of a dynamic, as listed by commentList. A reply carries parentId and the text and
 * author of the comment it answers (source*). Codes are strings ("1" set).
 */
public class CommentBean {
    private String id;
    private String userId;
    private String userName;
    private String userImg;
    private String text;
    private String createTime;
    private String isPraise; // 1 已点赞
    private int numPraise;
    private String parentId; // 回复的评论，空为一级评论
    private String sourceUserName;
    private String sourceText;
    private String sourceStatus; // 被回复评论的状态：1 正常

    public String getId() {
        return id;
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

    public String getText() {
        return text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public int getNumPraise() {
        return numPraise;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public String getSourceText() {
        return sourceText;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }
}
