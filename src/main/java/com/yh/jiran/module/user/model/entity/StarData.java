/*
 * Plain holder of one star's fields, matched to reply keys by field name, with no logic; UserStar
 * carries a list of them.
 */
package com.yh.jiran.module.user.model.entity;

public class StarData {
    public String id;
    public String starName;
    public String starImg;
    public String createUser;
    public String createUserName;
    public String createUserImg;
    public String starIntroduct;
    public String synchronization;
    public String type;
    public String starCreateType; // 0 = 限制，1 = 公开
    public String starRunType; // 0 = 开通，1 = 暂停
    /**
     * Held as an int here, while UserStarBean and UserBean hold userStarType as a String.
     */
    public int userStarType;
    public int numMember;
    public int numGuest;
    public int numEssence;
    public int numSquare;
    public int numLiveBroadcast;
    /**
     * forbiddens, hotStarList, guestList and dynamicsList are single Strings here, not lists.
     */
    public String forbiddens;
    public String hotStarList;
    public String guestList;
    public String isJoinStar;
    public String createUserIntroduct;
    public String status; // 状态 0 = 正常,1 =冻结
    public String userName;
    public String read;
    public String createTime;
    public String createTimeFormatter;
    public String updateTime;
    public String updateTimeFormatter;
    public String dynamicsList;
}
