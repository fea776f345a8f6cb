/*
 * Holds one group entry as delivered in the group list of MiningEditInviteData, the invite edit
 * list response. Every field is a private String with a plain getter and setter, so no value is
 * checked, converted or defaulted: whatever was set is returned, and an unset field reads as null.
 * Values that look numeric or like times, such as numMember, integral, banTime or creatTime,
 * therefore stay text, and callers must parse them themselves and cope with null or malformed
 * input.
 */
package com.yh.jiran.module.mining.model.entity;

public class MiningGroupBean {

    private String id;
    private String groupName;
    private String groupImg;
    private String groupIntroduct;
    private String groupVisibility;
    private String speakPermissions;
    private String groupType;
    private String restrictOthers;
    private String canJoin;
    private String creatUser;
    private String starId;
    private String creatTime;
    private String updateTime;
    /**
     * status and taskSwitchStatus are separate fields and neither is interpreted here, so code
     * deciding a state must choose one and compare its string value, for example with equals
     * rather than ==.
     */
    private String status;
    private String taskStartTime;
    private String taskSwitchStatus;
    private String starName;
    private String starImg;
    private String creatUserName;
    private String creatUserImg;
    private String groupNameAll;
    private String groupImgAll;
    private String groupIdentity;
    /**
     * member and numMember are both text; turning numMember into a count with Integer.parseInt
     * throws NumberFormatException on null or non-numeric input, so parse defensively.
     */
    private String member;
    private String numMember;
    private String userStarStatus;
    private String groupTypeId;
    private String groupTypeName;
    /**
     * banTime is stored as given with no format check, so any time comparison needs its own
     * parsing.
     */
    private String banTime;
    private String isJoinGroup;
    /**
     * jrGroupUserList is typed as one String rather than a List, so code expecting elements has to
     * parse it itself.
     */
    private String jrGroupUserList;
    private String ct;
    /**
     * integral is text here, while StarTokenData.totalIntegral is an int, so comparing the two
     * needs a conversion first.
     */
    private String integral;

    /**
     * The getters and setters below are plain field access with no validation or copying; a setter
     * called with null stores null, and the matching getter then returns null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupIntroduct() {
        return groupIntroduct;
    }

    public void setGroupIntroduct(String groupIntroduct) {
        this.groupIntroduct = groupIntroduct;
    }

    public String getGroupVisibility() {
        return groupVisibility;
    }

    public void setGroupVisibility(String groupVisibility) {
        this.groupVisibility = groupVisibility;
    }

    public String getSpeakPermissions() {
        return speakPermissions;
    }

    public void setSpeakPermissions(String speakPermissions) {
        this.speakPermissions = speakPermissions;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getRestrictOthers() {
        return restrictOthers;
    }

    public void setRestrictOthers(String restrictOthers) {
        this.restrictOthers = restrictOthers;
    }

    public String getCanJoin() {
        return canJoin;
    }

    public void setCanJoin(String canJoin) {
        this.canJoin = canJoin;
    }

    public String getCreatUser() {
        return creatUser;
    }

    public void setCreatUser(String creatUser) {
        this.creatUser = creatUser;
    }

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public String getTaskSwitchStatus() {
        return taskSwitchStatus;
    }

    public void setTaskSwitchStatus(String taskSwitchStatus) {
        this.taskSwitchStatus = taskSwitchStatus;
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

    public String getCreatUserName() {
        return creatUserName;
    }

    public void setCreatUserName(String creatUserName) {
        this.creatUserName = creatUserName;
    }

    public String getCreatUserImg() {
        return creatUserImg;
    }

    public void setCreatUserImg(String creatUserImg) {
        this.creatUserImg = creatUserImg;
    }

    public String getGroupNameAll() {
        return groupNameAll;
    }

    public void setGroupNameAll(String groupNameAll) {
        this.groupNameAll = groupNameAll;
    }

    public String getGroupImgAll() {
        return groupImgAll;
    }

    public void setGroupImgAll(String groupImgAll) {
        this.groupImgAll = groupImgAll;
    }

    public String getGroupIdentity() {
        return groupIdentity;
    }

    public void setGroupIdentity(String groupIdentity) {
        this.groupIdentity = groupIdentity;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getNumMember() {
        return numMember;
    }

    public void setNumMember(String numMember) {
        this.numMember = numMember;
    }

    public String getUserStarStatus() {
        return userStarStatus;
    }

    public void setUserStarStatus(String userStarStatus) {
        this.userStarStatus = userStarStatus;
    }

    public String getGroupTypeId() {
        return groupTypeId;
    }

    public void setGroupTypeId(String groupTypeId) {
        this.groupTypeId = groupTypeId;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public void setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
    }

    public String getBanTime() {
        return banTime;
    }

    public void setBanTime(String banTime) {
        this.banTime = banTime;
    }

    public String getIsJoinGroup() {
        return isJoinGroup;
    }

    public void setIsJoinGroup(String isJoinGroup) {
        this.isJoinGroup = isJoinGroup;
    }

    public String getJrGroupUserList() {
        return jrGroupUserList;
    }

    public void setJrGroupUserList(String jrGroupUserList) {
        this.jrGroupUserList = jrGroupUserList;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    /**
     * Prints every field in declaration order, each wrapped in single quotes; a null field prints
     * as 'null', so a null value and the text "null" look the same in the output.
     */
    @Override
    public String toString() {
        return "MiningGroupBean{" +
                "id='" + id + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupImg='" + groupImg + '\'' +
                ", groupIntroduct='" + groupIntroduct + '\'' +
                ", groupVisibility='" + groupVisibility + '\'' +
                ", speakPermissions='" + speakPermissions + '\'' +
                ", groupType='" + groupType + '\'' +
                ", restrictOthers='" + restrictOthers + '\'' +
                ", canJoin='" + canJoin + '\'' +
                ", creatUser='" + creatUser + '\'' +
                ", starId='" + starId + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status='" + status + '\'' +
                ", taskStartTime='" + taskStartTime + '\'' +
                ", taskSwitchStatus='" + taskSwitchStatus + '\'' +
                ", starName='" + starName + '\'' +
                ", starImg='" + starImg + '\'' +
                ", creatUserName='" + creatUserName + '\'' +
                ", creatUserImg='" + creatUserImg + '\'' +
                ", groupNameAll='" + groupNameAll + '\'' +
                ", groupImgAll='" + groupImgAll + '\'' +
                ", groupIdentity='" + groupIdentity + '\'' +
                ", member='" + member + '\'' +
                ", numMember='" + numMember + '\'' +
                ", userStarStatus='" + userStarStatus + '\'' +
                ", groupTypeId='" + groupTypeId + '\'' +
                ", groupTypeName='" + groupTypeName + '\'' +
                ", banTime='" + banTime + '\'' +
                ", isJoinGroup='" + isJoinGroup + '\'' +
                ", jrGroupUserList='" + jrGroupUserList + '\'' +
                ", ct='" + ct + '\'' +
                ", integral='" + integral + '\'' +
                '}';
    }

}
