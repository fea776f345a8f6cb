/*
 * Data holder for one dynamic in detail form, mixing private fields read through getters (id,
 * text, image string, star and author) with public fields that screens read and write directly,
 * such as counts and like or collect flags. The s-prefixed fields describe the source of a
 * forwarded dynamic. Flags are strings with "1" meaning set; counts are ints.
 */
package com.yh.jiran.module.dynamic.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A dynamic as returned by getDynamicDetail, and the notices in StarBean. Serializable because
 * StarBean is.
 */
public class DynamicDetailBean implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable after compatible field changes,
     * instead of a computed id that shifts with the class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String dynamicType;
    private String dynamicText;
    private String dynamicImgs; // 逗号分隔的图片地址
    private String dynamicStar; // 所属星球 id
    private String starName;
    private String starImg;
    private String createUser;
    private String createUserName;
    private String createUserImg;

    /** Read directly by the detail screens, as DynamicBean's fields are by the lists. */
    public String createTime;
    public String linkUrl;
    public String linkTitle;
    public String linkImage;
    public String dynamicClassify; // 1 精华
    public String isLiked;
    public String hasCollect;
    public String concernAuthor; // 1 已关注作者
    /**
     * Public so the detail screen can bump numPraise after a like without reloading; the comment
     * list header shows numComment, share and numPraise.
     */
    public int numPraise;
    public int numComment;
    public int share;
    public String sDynamicId;
    public String sStatus; // 源动态状态：1 正常
    public String sAuthorId;
    public String sAuthorName;
    public String sStarId;
    public String sStarName;
    public String sText;
    public List<String> sDynamicImgs;
    public String sLinkUrl;
    public String sLinkTitle;

    public String getId() {
        return id;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public String getDynamicImgs() {
        return dynamicImgs;
    }

    public String getDynamicStar() {
        return dynamicStar;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarImg() {
        return starImg;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserImg() {
        return createUserImg;
    }
}
