package com.yh.jiran.module.dynamic.model.entity;

import java.util.List;

/**
 * One row of a dynamics list (the star, discover, user and search lists). The lists read the
 * fields directly, a few screens read the getters. Flags and codes are strings ("1" set); counts
 * are ints. The s-prefixed fields describe the source dynamic of a forwarded one.
 */
public class DynamicBean {
    public String dynamicId;
    public String dynamicType; // 1 原创，2 转发
    public String dynamicClassify; // 1 精华
    public String text;
    public String dynamicImgs; // 逗号分隔的图片地址
    public List<String> imgUrls; // 由 dynamicImgs 解析
    public String linkUrl;
    public String linkTitle;
    public String linkImage;
    public String createTime;
    public String authorId;
    public String authorName;
    public String authorImg;
    public String starId;
    public String starName;
    public String starImg;
    public String isIn; // 1 已加入星球
    public String concernAuthor; // 1 已关注作者
    public String myStatus; // 当前用户在星球内的身份
    public String isLiked;
    public String hasCollect;
    public String isTop;
    public boolean topGlobal; // 全局置顶，由客户端设置
    public int like;
    public int comment;
    public int share;
    public String action; // 个人主页动作：1、2 点赞，3 收藏，4、5 关注
    public int triggerAction;
    public String triggerId;
    public String triggerName;
    public String sDynamicId;
    public String sText;
    public List<String> sDynamicImgs;
    public String sLinkUrl;
    public String sLinkTitle;
    public String sLinkImage;
    public String sAuthorName;
    public String sStarId;
    public String sStarName;
    public String sStatus; // 源动态状态：1 正常

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public String getText() {
        return text;
    }

    public String getDynamicImgs() {
        return dynamicImgs;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getStarId() {
        return starId;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarImg() {
        return starImg;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public String getHasCollect() {
        return hasCollect;
    }

    public String getIsTop() {
        return isTop;
    }

    public int getLike() {
        return like;
    }

    public int getComment() {
        return comment;
    }

    public String getTriggerId() {
        return triggerId;
    }

    public String getSDynamicId() {
        return sDynamicId;
    }

    public String getSLinkUrl() {
        return sLinkUrl;
    }

    public String getSLinkTitle() {
        return sLinkTitle;
    }

    public String getSStarId() {
        return sStarId;
    }
}
