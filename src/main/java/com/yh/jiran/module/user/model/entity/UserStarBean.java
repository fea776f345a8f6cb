/*
 * Star record that getUserStars returns inside JrData and that Gson fills from the reply. The
 * @SerializedName annotations map the server keys id, createUserName, starIntroduct, isJoinStar
 * and createUser onto renamed private fields. Every other field must match its JSON key exactly.
 * Access goes through plain getters and setters plus toString, with no validation and no derived
 * values.
 */
package com.yh.jiran.module.user.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserStarBean {

    /**
     * Gson reads and writes this field under the key id, so the Java field can be renamed freely,
     * but changing the annotation value stops it being filled.
     */
    @SerializedName("id")
    private String starId;
    private String starName;
    private String starImg;
    private String userStarType;
    /**
     * Filled from createUserName, the same value StarData keeps under that name.
     */
    @SerializedName("createUserName")
    private String ownerName;
    /**
     * Filled from starIntroduct.
     */
    @SerializedName("starIntroduct")
    private String starDesc;
    /**
     * A String, not a boolean, and its getter is named isPush rather than getPush.
     */
    private String push;
    /**
     * Filled from isJoinStar and kept as a String, so callers must compare its text rather than
     * test it as a boolean.
     */
    @SerializedName("isJoinStar")
    private String isIn;
    private String starCreateType;
    private String starRunType;
    /**
     * Filled from createUser; StarData holds the same id in a field with that name.
     */
    @SerializedName("createUser")
    private String creatorId;
    private String createTime;
    private String createTimeFormatter;
    private String updateTime;
    private String updateTimeFormatter;
    private String createUserImg;
    private String status; // 状态 0 = 正常,1 = 冻结 -1 = 锁定
    private String createUserIntroduct;
    private String synchronization;
    private String userName;
    private String forbiddens;
    /**
     * Kept as a String, so the 0 and 1 codes in the comment arrive as text.
     */
    private String type; // '类型 0 = 兴趣,1 = 行业'
    private String read;
    /**
     * Counts are ints, so a key missing from the reply leaves the Java default of 0.
     */
    private int numMember; //成员数量
    private int numGuest; //嘉宾
    private int numEssence; //精华
    private int numSquare; //广场
    private int numLiveBroadcast; //直播
    /**
     * hotStarList, dynamicsList and guestList are single Strings, not lists, unlike the List
     * fields of JrData.
     */
    private String hotStarList;
    private String dynamicsList;
    private String guestList;

    /**
     * Returns the value that arrived under the key id.
     */
    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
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

    public String getUserStarType() {
        return userStarType;
    }

    public void setUserStarType(String userStarType) {
        this.userStarType = userStarType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getStarDesc() {
        return starDesc;
    }

    public void setStarDesc(String starDesc) {
        this.starDesc = starDesc;
    }

    /**
     * Returns a String despite the is prefix; JavaBeans naming treats is-getters as boolean-only,
     * so tools that follow it find no readable push property here.
     */
    public String isPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    /**
     * Exposes the isJoinStar value under the getIsIn and setIsIn names.
     */
    public String getIsIn() {
        return isIn;
    }

    public void setIsIn(String isIn) {
        this.isIn = isIn;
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

    /**
     * Returns the value that arrived under the key createUser.
     */
    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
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

    public String getCreateUserImg() {
        return createUserImg;
    }

    public void setCreateUserImg(String createUserImg) {
        this.createUserImg = createUserImg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    /**
     * Plain int accessors; the count getters up to getNumLiveBroadcast return 0 when the reply
     * omitted the key.
     */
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

    public int getNumLiveBroadcast() {
        return numLiveBroadcast;
    }

    public void setNumLiveBroadcast(int numLiveBroadcast) {
        this.numLiveBroadcast = numLiveBroadcast;
    }

    public String getHotStarList() {
        return hotStarList;
    }

    public void setHotStarList(String hotStarList) {
        this.hotStarList = hotStarList;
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

    /**
     * Prints the renamed Java field names, not the JSON keys, and prints push without quotes,
     * unlike the other String fields.
     */
    @Override
    public String toString() {
        return "UserStarBean{" +
                "starId='" + starId + '\'' +
                ", starName='" + starName + '\'' +
                ", starImg='" + starImg + '\'' +
                ", userStarType='" + userStarType + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", starDesc='" + starDesc + '\'' +
                ", push=" + push +
                ", isIn='" + isIn + '\'' +
                ", starCreateType='" + starCreateType + '\'' +
                ", starRunType='" + starRunType + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createTimeFormatter='" + createTimeFormatter + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateTimeFormatter='" + updateTimeFormatter + '\'' +
                ", createUserImg='" + createUserImg + '\'' +
                ", status='" + status + '\'' +
                ", createUserIntroduct='" + createUserIntroduct + '\'' +
                ", synchronization='" + synchronization + '\'' +
                ", userName='" + userName + '\'' +
                ", forbiddens='" + forbiddens + '\'' +
                ", type='" + type + '\'' +
                ", read='" + read + '\'' +
                ", numMember=" + numMember +
                ", numGuest=" + numGuest +
                ", numEssence=" + numEssence +
                ", numSquare=" + numSquare +
                ", numLiveBroadcast=" + numLiveBroadcast +
                ", hotStarList='" + hotStarList + '\'' +
                ", dynamicsList='" + dynamicsList + '\'' +
                ", guestList='" + guestList + '\'' +
                '}';
    }
}
