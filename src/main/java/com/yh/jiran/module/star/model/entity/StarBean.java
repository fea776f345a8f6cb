/*
 * Describes one star as getStarInfo, getStarHome and getHelpStar return it inside JrData. It
 * covers identity and images, the creator and timestamps, state and visibility codes, and counters
 * for members, guests, essence, square posts, dynamics, groups and events. It also holds the
 * current user's join status and points, plus nested notices, guests and star users such as the
 * master and robot. It is a plain Serializable bean: every getter returns its field and every
 * setter stores its argument, with no checks and no values derived from other fields. Codes are
 * strings that callers compare as text, while counters are ints that stay 0 when never set.
 */
package com.yh.jiran.module.star.model.entity;

import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes nested objects too, so writing fails with NotSerializableException
 * unless the guest and user beans and every element in the lists are serializable.
 */
public class StarBean implements Serializable {
    /**
     * Serialization rejects a stream whose UID differs from this one, so changing the constant
     * makes StarBeans written earlier unreadable.
     */
    private static final long serialVersionUID = 3714742834344000137L;

    private String id;
    private String starName;
    private String starImg;
    /**
     * Codes such as this one are null until set, so test them as "1".equals(starCreateType) to
     * avoid a NullPointerException.
     */
    private String starCreateType; // 创建类型：0创建，1开通
    private String starRunType; // 标签 星球类型：0公开，1收费
    private String createUser; // 创建人：0为系统默认
    private String starIntroduct;
    private String starVisibility; // 查看权限设置：0公开至广场；1私密注册星球可见
    private String operator; // 操作人
    private String createTime; // 创建时间
    /**
     * The bean never derives createTimeFormatter from createTime, or updateTimeFormatter from
     * updateTime, so each field of a pair must be set on its own.
     */
    private String createTimeFormatter; // 创建时间
    private String updateTime; // 变更时间
    private String updateTimeFormatter; // 变更时间
    private String groupId; // 融云群组Id
    /**
     * Compare as text: among the listed values only "1".equals(status) means normal, and a status
     * never set is null, which matches none of them.
     */
    private String status; // 状态：1 正常 2停用 0删除
    private String push;
    private String createUserName;
    private String createUserImg;
    private String createUserIntroduct; // 创建人介绍
    private String synchronization; // 0未同步；1同步
    private String userStarType;
    private String read; // 0未读 1已读
    private String banTime; // 禁言时间
    private String userName;
    private String userId;
    /**
     * Callers test whether a value is present, not its content, to decide whether the user is
     * muted.
     */
    private String forbiddens;// 如果有值则为被禁言

    private String type; // 星球类型：1审核主题，2非审核主题

    /**
     * The counters are ints, so one never set reads 0. toString prints them unquoted, unlike the
     * string fields.
     */
    private int numMember;
    private int numGuest;
    private int numEssence;
    private int numSquare;
    private int numDynamic;
    private int numGroup;
    private int numLiveBroadcast;// 事件/直播


    /**
     * Of the listed values only "1" means joined. Blacklist "2" and ordinary user "3" are also
     * non-zero, so testing for non-zero would count them as joined.
     */
    private String userStarStatus; // 星客或成员状态：0-未审核，1-已加入，2-黑名单 3-普通用户
    /**
     * Kept apart from userStarStatus. Neither setter updates the other field, so the two can
     * disagree if only one is set.
     */
    private String isJoinStar; // 用户加入状态 0：未加入；1已加入

    /**
     * Raw List: its elements are unchecked Object values that callers must cast, and the compiler
     * cannot verify them.
     */
    private List hotStarList;
    private List dynamicsList;
    private List<DynamicDetailBean> noticeList;
    private List<GuestBean> guestList;
    /**
     * Nested StarUserBean, null until set, so check it before reading its fields. The robot field
     * below follows the same rule.
     */
    private StarUserBean master; // 星长
    private StarUserBean robot; // 机器人
    /**
     * Two of the three codes are zero or negative, so compare as text, e.g.
     * "-1".equals(dynamicPermissions) for everyone, rather than testing the sign of a parsed
     * number.
     */
    private String dynamicPermissions; // 动态查看权限： 0所有成员；1当前用户拥有的标签；-1所有人。 默认所有人

    /**
     * Text count. Star tasks exist only when it is not "0", and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text, so those cases must be handled before
     * parsing.
     */
    private String taskNum; // 有『（任务数量 != 0）』才拥有星任务
    /**
     * Points come as text. sumStarIntegral spans all of the user's star points and starIntegral
     * only this star's points, e.g. 120 in total with 30 here.
     */
    private String sumStarIntegral; // 总星球积分：当前用户拥有的总星球积分
    private String starIntegral; // 星球积分：当前用户在星球内的积分

    /**
     * Getters hand back the stored references without copying, so changing a list taken from
     * getGuestList or getNoticeList changes this bean's list as well.
     */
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

    public String getStarVisibility() {
        return starVisibility;
    }

    public void setStarVisibility(String starVisibility) {
        this.starVisibility = starVisibility;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getBanTime() {
        return banTime;
    }

    public void setBanTime(String banTime) {
        this.banTime = banTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public int getNumMember() {
        return numMember;
    }

    public void setNumMember(int numMember) {
        this.numMember = numMember;
    }

    public int getNumGuest() {
        return numGuest;
    }

    public void setNumGuest(int numGuest) {
        this.numGuest = numGuest;
    }

    public int getNumEssence() {
        return numEssence;
    }

    public void setNumEssence(int numEssence) {
        this.numEssence = numEssence;
    }

    public int getNumSquare() {
        return numSquare;
    }

    public void setNumSquare(int numSquare) {
        this.numSquare = numSquare;
    }

    public int getNumDynamic() {
        return numDynamic;
    }

    public void setNumDynamic(int numDynamic) {
        this.numDynamic = numDynamic;
    }

    public int getNumGroup() {
        return numGroup;
    }

    public void setNumGroup(int numGroup) {
        this.numGroup = numGroup;
    }

    public int getNumLiveBroadcast() {
        return numLiveBroadcast;
    }

    public void setNumLiveBroadcast(int numLiveBroadcast) {
        this.numLiveBroadcast = numLiveBroadcast;
    }

    public String getUserStarStatus() {
        return userStarStatus;
    }

    public void setUserStarStatus(String userStarStatus) {
        this.userStarStatus = userStarStatus;
    }

    public String getIsJoinStar() {
        return isJoinStar;
    }

    public void setIsJoinStar(String isJoinStar) {
        this.isJoinStar = isJoinStar;
    }

    /**
     * Returns the raw List exactly as stored, with no check on its element type.
     */
    public List getHotStarList() {
        return hotStarList;
    }

    public void setHotStarList(List hotStarList) {
        this.hotStarList = hotStarList;
    }

    public List getDynamicsList() {
        return dynamicsList;
    }

    public void setDynamicsList(List dynamicsList) {
        this.dynamicsList = dynamicsList;
    }

    public List<DynamicDetailBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<DynamicDetailBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<GuestBean> getGuestList() {
        return guestList;
    }

    public void setGuestList(List<GuestBean> guestList) {
        this.guestList = guestList;
    }

    public StarUserBean getMaster() {
        return master;
    }

    public void setMaster(StarUserBean master) {
        this.master = master;
    }

    public StarUserBean getRobot() {
        return robot;
    }

    public void setRobot(StarUserBean robot) {
        this.robot = robot;
    }

    public String getDynamicPermissions() {
        return dynamicPermissions;
    }

    public void setDynamicPermissions(String dynamicPermissions) {
        this.dynamicPermissions = dynamicPermissions;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getSumStarIntegral() {
        return sumStarIntegral;
    }

    public void setSumStarIntegral(String sumStarIntegral) {
        this.sumStarIntegral = sumStarIntegral;
    }

    public String getStarIntegral() {
        return starIntegral;
    }

    public void setStarIntegral(String starIntegral) {
        this.starIntegral = starIntegral;
    }

    @Override
    public String toString() {
        // Prints every field, with nested beans and lists shown through their own toString.
        // Strings are quoted and ints are bare, so a fully loaded star gives a very long string.
        return "StarBean{" +
                "id='" + id + '\'' +
                ", starName='" + starName + '\'' +
                ", starImg='" + starImg + '\'' +
                ", starCreateType='" + starCreateType + '\'' +
                ", starRunType='" + starRunType + '\'' +
                ", createUser='" + createUser + '\'' +
                ", starIntroduct='" + starIntroduct + '\'' +
                ", starVisibility='" + starVisibility + '\'' +
                ", operator='" + operator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createTimeFormatter='" + createTimeFormatter + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateTimeFormatter='" + updateTimeFormatter + '\'' +
                ", groupId='" + groupId + '\'' +
                ", status='" + status + '\'' +
                ", push='" + push + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", createUserImg='" + createUserImg + '\'' +
                ", createUserIntroduct='" + createUserIntroduct + '\'' +
                ", synchronization='" + synchronization + '\'' +
                ", userStarType='" + userStarType + '\'' +
                ", read='" + read + '\'' +
                ", banTime='" + banTime + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", forbiddens='" + forbiddens + '\'' +
                ", type='" + type + '\'' +
                ", numMember=" + numMember +
                ", numGuest=" + numGuest +
                ", numEssence=" + numEssence +
                ", numSquare=" + numSquare +
                ", numDynamic=" + numDynamic +
                ", numGroup=" + numGroup +
                ", numLiveBroadcast=" + numLiveBroadcast +
                ", userStarStatus='" + userStarStatus + '\'' +
                ", isJoinStar='" + isJoinStar + '\'' +
                ", hotStarList=" + hotStarList +
                ", dynamicsList=" + dynamicsList +
                ", noticeList=" + noticeList +
                ", guestList=" + guestList +
                ", master=" + master +
                ", robot=" + robot +
                ", dynamicPermissions='" + dynamicPermissions + '\'' +
                ", taskNum='" + taskNum + '\'' +
                ", sumStarIntegral='" + sumStarIntegral + '\'' +
                ", starIntegral='" + starIntegral + '\'' +
                '}';
    }

    /**
     * Static read of the UID constant. Calling it has no effect on serialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
