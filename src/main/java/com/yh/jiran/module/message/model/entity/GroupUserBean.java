package com.yh.jiran.module.message.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 群成员 (table "group_user"; gid is the owning GroupInfoBean's id, the join column of its
 * jrGroupUserList)
 **/
@Entity(nameInDb = "group_user")
public class GroupUserBean {

    @Id(autoincrement = true)
    private Long id;
    private String gid;                     // 所属群id (本地关联)
    private String groupId;                 // 群id
    private String userId;                  // 成员id
    private String userName;                // 成员昵称
    private String userImg;                 // 成员头像
    private String groupIdentity;           // 成员身份 1:群主
    private String operationState;          // 禁言状态 1:限时禁言
    private String banTime;                 // 禁言时间
    private String status;

    @Generated(hash = 1490372783)
    public GroupUserBean(Long id, String gid, String groupId, String userId, String userName,
            String userImg, String groupIdentity, String operationState,
            String banTime, String status) {
        this.id = id;
        this.gid = gid;
        this.groupId = groupId;
        this.userId = userId;
        this.userName = userName;
        this.userImg = userImg;
        this.groupIdentity = groupIdentity;
        this.operationState = operationState;
        this.banTime = banTime;
        this.status = status;
    }

    @Generated(hash = 1636563316)
    public GroupUserBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGid() {
        return this.gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return this.userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getGroupIdentity() {
        return this.groupIdentity;
    }

    public void setGroupIdentity(String groupIdentity) {
        this.groupIdentity = groupIdentity;
    }

    public String getOperationState() {
        return this.operationState;
    }

    public void setOperationState(String operationState) {
        this.operationState = operationState;
    }

    public String getBanTime() {
        return this.banTime;
    }

    public void setBanTime(String banTime) {
        this.banTime = banTime;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
