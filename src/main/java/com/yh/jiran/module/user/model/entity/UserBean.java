/*
 * Flat user record that getUserDetail wraps in JrData and getMutualList wraps in JrDatas. It has
 * the same fields as UserData.UserDetail plus a check flag, and its only behaviour is toString.
 */
package com.yh.jiran.module.user.model.entity;

public class UserBean {
    /**
     * Not part of UserData.UserDetail; toString prints it inside quotes even though it is a
     * boolean.
     */
    public boolean check;
    public String id;
    public String userName;
    public String userImg;
    public String userSex;
    public String userIntroduct;
    public String userPhone;
    public String userWx;
    public String userType;
    public String clientType;
    public String registType;
    public String userPasswd;
    public String userPasswdSalt;
    public String createTime;
    public String createTimeFormatter;
    public String updateTimeFormatter;
    /**
     * Counters are ints, so a value left unset reads as 0, never null.
     */
    public int numConcerns;
    public int numConcerned;
    public int numCollection;
    public int numCreatStars;
    public int numJoinStars;
    public int numEssence;
    public int numSquare;
    public int numLiveBroadcast;
    public int numJoinBroadcast;
    /**
     * String flags, not booleans; UserData.UserDetail documents them as true when you follow this
     * user or this user follows you.
     */
    public String isConcern;
    public String isConcerned;
    public String banTime;
    public String userStarType;
    public String updateTime;
    public String userLabel;     // 标签字符串用，分割
    public String authentication;
    public String status; // 状态 0 = 正常,1 = 冻结,-1 锁定
    public String dynamicsList;  // 动态数组
    public String starList;

    @Override
    public String toString() {
        // The label reads UserDetail, not UserBean, so these log lines look the same as those from
        // UserData.UserDetail.
        return "UserDetail{" +
                "check='" + check + '\'' +
                ", id='" + id + '\'' +
                ", userName='" + userName + '\'' +
                ", userImg='" + userImg + '\'' +
                ", userSex='" + userSex + '\'' +
                ", userIntroduct='" + userIntroduct + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userWx='" + userWx + '\'' +
                ", userType='" + userType + '\'' +
                ", clientType='" + clientType + '\'' +
                ", registType='" + registType + '\'' +
                ", userPasswd='" + userPasswd + '\'' +
                ", userPasswdSalt='" + userPasswdSalt + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createTimeFormatter='" + createTimeFormatter + '\'' +
                ", updateTimeFormatter='" + updateTimeFormatter + '\'' +
                ", numConcerns=" + numConcerns +
                ", numConcerned=" + numConcerned +
                ", numCollection=" + numCollection +
                ", numCreatStars=" + numCreatStars +
                ", numJoinStars=" + numJoinStars +
                ", numEssence=" + numEssence +
                ", numSquare=" + numSquare +
                ", numLiveBroadcast=" + numLiveBroadcast +
                ", numJoinBroadcast=" + numJoinBroadcast +
                ", isConcern='" + isConcern + '\'' +
                ", isConcerned='" + isConcerned + '\'' +
                ", banTime='" + banTime + '\'' +
                ", userStarType='" + userStarType + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userLabel='" + userLabel + '\'' +
                ", authentication='" + authentication + '\'' +
                ", status='" + status + '\'' +
                ", dynamicsList='" + dynamicsList + '\'' +
                ", starList='" + starList + '\'' +
                '}';
    }
}
