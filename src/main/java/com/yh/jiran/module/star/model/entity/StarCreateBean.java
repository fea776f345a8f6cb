/*
 * Holds one star's details together with creator data, the viewer's relation to the star, counters
 * and list fields, every one of them as a String. Each field has a plain getter and setter with no
 * checks or conversion, so values are kept exactly as given, including null. The class is
 * Serializable with a pinned version id, and toString prints every field for logging.
 */
package com.yh.jiran.module.star.model.entity;

import java.io.Serializable;

/**
 * 星球详情实体
 */
public class StarCreateBean implements Serializable {
    /**
     * Pinning this value lets a serialized instance still be read after the class is recompiled.
     * Changing it makes earlier serialized forms fail to deserialize with InvalidClassException,
     * while adding or removing fields with it unchanged is tolerated by default serialization.
     */
    private static final long serialVersionUID = 5790996560072737432L;
    /**
     * Identifiers such as this one, createUser, groupId and userId are kept as strings, so
     * comparisons must use equals rather than ==, and no numeric format or range is enforced.
     */
    private String id;//星球id
    private String starName;//星球名称
    private String starImg;//封面图片
    /**
     * Like starRunType below, this type flag is free text; the class accepts any value, so the
     * valid codes are fixed only by whoever fills the bean.
     */
    private String starCreateType;//自建的还是软件固有的
    private String starRunType; //公会 游戏
    private String createUser;//创建者id
    private String starIntroduct;//介绍
    private String operator;
    /**
     * createTime and createTimeFormatter are independent fields: setting one never updates the
     * other, so a producer that needs both must set both.
     */
    private String createTime;
    private String createTimeFormatter;
    private String groupId;
    /**
     * Same pairing as createTime: updateTime and updateTimeFormatter are set separately and can
     * disagree.
     */
    private String updateTime;
    private String updateTimeFormatter;
    /**
     * status and push are free-form text; the bean attaches no meaning to them.
     */
    private String status;
    private String push;

    /**
     * These fields carry creator and member data next to the star fields. No constructor or
     * initializer assigns them, so any that are never set stay null.
     */
    private String createUserName;//星球创建者名称
    private String createUserImg;//创建者头像
    private String createUserIntroduct;//创建者介绍
    private String synchronization;//是否已经同步软件
    /**
     * userStarType, isJoinStar and userStarStatus are separate fields with no shared logic;
     * setting one leaves the others unchanged, so they can disagree.
     */
    private String userStarType;//是不是成员
    private String read;//是否已读
    private String userId;//星球成员id
    private String userName;//星球成员名称
    /**
     * forbiddens, banTime and userStarStatus are plain text as well; no time format or flag value
     * is checked, and banTime is never parsed here.
     */
    private String forbiddens;//禁言
    private String type;//成员或嘉宾
    /**
     * The counters are strings, not numbers, so callers must parse them, for example
     * Integer.parseInt(getNumMember()). Null or non-numeric text makes that call throw
     * NumberFormatException, so callers need to guard against it.
     */
    private String numMember;
    private String numGuest;
    private String numEssence;
    private String numSquare;
    private String numLiveBroadcast;
    private String numDynamic;
    private String isJoinStar;//是否加入该星球
    private String banTime;// 被禁时间
    private String userStarStatus;//是否被踢出
    /**
     * These list fields each hold a single string, not a collection; any list structure inside
     * must be parsed by the consumer.
     */
    private String hotStarList;
    private String noticeList;
    private String dynamicsList;
    private String guestList;
    /**
     * Like the fields above, robot and master accept any string or null.
     */
    private String robot; //机器人
    private String master;
    private String  starVisibility;//星球可见性

    /**
     * Every getter returns the stored reference, and every setter overwrites it without
     * validation, null included.
     */
    public String getStarVisibility() {
        return starVisibility;
    }

    public void setStarVisibility(String starVisibility) {
        this.starVisibility = starVisibility;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public String getStarImg() {
        return starImg;
    }

    public void setStarImg(String starImg) {
        this.starImg = starImg;
    }

    public String getStarCreateType() {
        return starCreateType;
    }

    public void setStarCreateType(String starCreateType) {
        this.starCreateType = starCreateType;
    }

    public String getStarRunType() {
        return starRunType;
    }

    public void setStarRunType(String starRunType) {
        this.starRunType = starRunType;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getStarIntroduct() {
        return starIntroduct;
    }

    public void setStarIntroduct(String starIntroduct) {
        this.starIntroduct = starIntroduct;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeFormatter() {
        return createTimeFormatter;
    }

    public void setCreateTimeFormatter(String createTimeFormatter) {
        this.createTimeFormatter = createTimeFormatter;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTimeFormatter() {
        return updateTimeFormatter;
    }

    public void setUpdateTimeFormatter(String updateTimeFormatter) {
        this.updateTimeFormatter = updateTimeFormatter;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserImg() {
        return createUserImg;
    }

    public void setCreateUserImg(String createUserImg) {
        this.createUserImg = createUserImg;
    }

    public String getCreateUserIntroduct() {
        return createUserIntroduct;
    }

    public void setCreateUserIntroduct(String createUserIntroduct) {
        this.createUserIntroduct = createUserIntroduct;
    }

    public String getSynchronization() {
        return synchronization;
    }

    public void setSynchronization(String synchronization) {
        this.synchronization = synchronization;
    }

    public String getUserStarType() {
        return userStarType;
    }

    public void setUserStarType(String userStarType) {
        this.userStarType = userStarType;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getForbiddens() {
        return forbiddens;
    }

    public void setForbiddens(String forbiddens) {
        this.forbiddens = forbiddens;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumMember() {
        return numMember;
    }

    public void setNumMember(String numMember) {
        this.numMember = numMember;
    }

    public String getNumGuest() {
        return numGuest;
    }

    public void setNumGuest(String numGuest) {
        this.numGuest = numGuest;
    }

    public String getNumEssence() {
        return numEssence;
    }

    public void setNumEssence(String numEssence) {
        this.numEssence = numEssence;
    }

    public String getNumSquare() {
        return numSquare;
    }

    public void setNumSquare(String numSquare) {
        this.numSquare = numSquare;
    }

    public String getNumLiveBroadcast() {
        return numLiveBroadcast;
    }

    public void setNumLiveBroadcast(String numLiveBroadcast) {
        this.numLiveBroadcast = numLiveBroadcast;
    }

    public String getNumDynamic() {
        return numDynamic;
    }

    public void setNumDynamic(String numDynamic) {
        this.numDynamic = numDynamic;
    }

    public String getIsJoinStar() {
        return isJoinStar;
    }

    public void setIsJoinStar(String isJoinStar) {
        this.isJoinStar = isJoinStar;
    }

    public String getBanTime() {
        return banTime;
    }

    public void setBanTime(String banTime) {
        this.banTime = banTime;
    }

    public String getUserStarStatus() {
        return userStarStatus;
    }

    public void setUserStarStatus(String userStarStatus) {
        this.userStarStatus = userStarStatus;
    }

    public String getHotStarList() {
        return hotStarList;
    }

    public void setHotStarList(String hotStarList) {
        this.hotStarList = hotStarList;
    }

    public String getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(String noticeList) {
        this.noticeList = noticeList;
    }

    public String getDynamicsList() {
        return dynamicsList;
    }

    public void setDynamicsList(String dynamicsList) {
        this.dynamicsList = dynamicsList;
    }

    public String getGuestList() {
        return guestList;
    }

    public void setGuestList(String guestList) {
        this.guestList = guestList;
    }

    public String getRobot() {
        return robot;
    }

    public void setRobot(String robot) {
        this.robot = robot;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    /**
     * Wraps every field value in single quotes, so a null field prints as 'null', the same as the
     * text "null", and the output cannot tell them apart. No equals or hashCode is defined, so two
     * beans with identical values still compare unequal.
     */
    @Override
    public String toString() {
        return "StarCreateBean{" +
                "id='" + id + '\'' +
                ", starName='" + starName + '\'' +
                ", starImg='" + starImg + '\'' +
                ", starCreateType='" + starCreateType + '\'' +
                ", starRunType='" + starRunType + '\'' +
                ", createUser='" + createUser + '\'' +
                ", starIntroduct='" + starIntroduct + '\'' +
                ", operator='" + operator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createTimeFormatter='" + createTimeFormatter + '\'' +
                ", groupId='" + groupId + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateTimeFormatter='" + updateTimeFormatter + '\'' +
                ", status='" + status + '\'' +
                ", push='" + push + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", createUserImg='" + createUserImg + '\'' +
                ", createUserIntroduct='" + createUserIntroduct + '\'' +
                ", synchronization='" + synchronization + '\'' +
                ", userStarType='" + userStarType + '\'' +
                ", read='" + read + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", forbiddens='" + forbiddens + '\'' +
                ", type='" + type + '\'' +
                ", numMember='" + numMember + '\'' +
                ", numGuest='" + numGuest + '\'' +
                ", numEssence='" + numEssence + '\'' +
                ", numSquare='" + numSquare + '\'' +
                ", numLiveBroadcast='" + numLiveBroadcast + '\'' +
                ", numDynamic='" + numDynamic + '\'' +
                ", isJoinStar='" + isJoinStar + '\'' +
                ", banTime='" + banTime + '\'' +
                ", userStarStatus='" + userStarStatus + '\'' +
                ", hotStarList='" + hotStarList + '\'' +
                ", noticeList='" + noticeList + '\'' +
                ", dynamicsList='" + dynamicsList + '\'' +
                ", guestList='" + guestList + '\'' +
                ", robot='" + robot + '\'' +
                ", master='" + master + '\'' +
                ", starVisibility='" + starVisibility + '\'' +
                '}';
    }
}
