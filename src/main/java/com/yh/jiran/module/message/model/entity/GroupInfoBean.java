package com.yh.jiran.module.message.model.entity;

import com.yh.jiran.greendao.DaoSession;
import com.yh.jiran.greendao.GroupInfoBeanDao;
import com.yh.jiran.greendao.GroupUserBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * 群信息
 **/
@Entity
public class GroupInfoBean {

    @Id
    private String id;                      // 会话id
    private String groupName;               // 群名称
    private String groupImg;                // 群头像
    private String groupIntroduct;          // 群介绍
    private String groupType;               // 群类型
    private String restrictOthers;          // 是否允许他人加入
    private String userStarStatus;          // 是否为明星后援群
    private String canJoin;                 // 是否允许加入
    private String creatUser;               // 创建人id
    private String starId;                  // 明星id
    private String creatTime;
    private String updateTime;
    private String status;
    private String starName;
    private String starImg;
    private String creatUserName;               // 群主姓名
    private String creatUserImg;                // 群主头像


    @NotNull
    private String groupNameAll;                     // 群名显示
    private String groupImgAll;                      // 群头像拼接

    private String groupIdentity;              // 群成员身份
    private String member;                   // 群成员数量
    private String banTime;                 //群成员禁言时间


    @ToMany(joinProperties = {
            @JoinProperty(name = "id", referencedName = "gid")
    })
    private List<GroupUserBean> jrGroupUserList;

    private String groupTypeName;    //群类型名字
    private String groupTypeId;      //群类型id
    private String groupVisibility;  //群可见性
    private String isJoinGroup;      //是否加入后援群
    private String speakPermissions; //是否全体禁言
    private String taskSwitchStatus; //星願公開狀態
    private int integral;            //群积分

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GroupInfoBeanDao myDao;



    @Generated(hash = 259258368)
    public GroupInfoBean(String id, String groupName, String groupImg,
            String groupIntroduct, String groupType, String restrictOthers,
            String userStarStatus, String canJoin, String creatUser, String starId,
            String creatTime, String updateTime, String status, String starName,
            String starImg, String creatUserName, String creatUserImg,
            @NotNull String groupNameAll, String groupImgAll, String groupIdentity,
            String member, String banTime, String groupTypeName, String groupTypeId,
            String groupVisibility, String isJoinGroup, String speakPermissions,
            String taskSwitchStatus, int integral) {
        this.id = id;
        this.groupName = groupName;
        this.groupImg = groupImg;
        this.groupIntroduct = groupIntroduct;
        this.groupType = groupType;
        this.restrictOthers = restrictOthers;
        this.userStarStatus = userStarStatus;
        this.canJoin = canJoin;
        this.creatUser = creatUser;
        this.starId = starId;
        this.creatTime = creatTime;
        this.updateTime = updateTime;
        this.status = status;
        this.starName = starName;
        this.starImg = starImg;
        this.creatUserName = creatUserName;
        this.creatUserImg = creatUserImg;
        this.groupNameAll = groupNameAll;
        this.groupImgAll = groupImgAll;
        this.groupIdentity = groupIdentity;
        this.member = member;
        this.banTime = banTime;
        this.groupTypeName = groupTypeName;
        this.groupTypeId = groupTypeId;
        this.groupVisibility = groupVisibility;
        this.isJoinGroup = isJoinGroup;
        this.speakPermissions = speakPermissions;
        this.taskSwitchStatus = taskSwitchStatus;
        this.integral = integral;
    }

    @Generated(hash = 498208269)
    public GroupInfoBean() {
    }





    public String getId() {
        return this.id;
    }





    public void setId(String id) {
        this.id = id;
    }





    public String getGroupName() {
        return this.groupName;
    }





    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }





    public String getGroupImg() {
        return this.groupImg;
    }





    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }





    public String getGroupIntroduct() {
        return this.groupIntroduct;
    }





    public void setGroupIntroduct(String groupIntroduct) {
        this.groupIntroduct = groupIntroduct;
    }





    public String getGroupType() {
        return this.groupType;
    }





    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }





    public String getRestrictOthers() {
        return this.restrictOthers;
    }





    public void setRestrictOthers(String restrictOthers) {
        this.restrictOthers = restrictOthers;
    }





    public String getUserStarStatus() {
        return this.userStarStatus;
    }





    public void setUserStarStatus(String userStarStatus) {
        this.userStarStatus = userStarStatus;
    }





    public String getCanJoin() {
        return this.canJoin;
    }





    public void setCanJoin(String canJoin) {
        this.canJoin = canJoin;
    }





    public String getCreatUser() {
        return this.creatUser;
    }





    public void setCreatUser(String creatUser) {
        this.creatUser = creatUser;
    }





    public String getStarId() {
        return this.starId;
    }





    public void setStarId(String starId) {
        this.starId = starId;
    }





    public String getCreatTime() {
        return this.creatTime;
    }





    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }





    public String getUpdateTime() {
        return this.updateTime;
    }





    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }





    public String getStatus() {
        return this.status;
    }





    public void setStatus(String status) {
        this.status = status;
    }





    public String getStarName() {
        return this.starName;
    }





    public void setStarName(String starName) {
        this.starName = starName;
    }





    public String getStarImg() {
        return this.starImg;
    }





    public void setStarImg(String starImg) {
        this.starImg = starImg;
    }





    public String getCreatUserName() {
        return this.creatUserName;
    }





    public void setCreatUserName(String creatUserName) {
        this.creatUserName = creatUserName;
    }





    public String getCreatUserImg() {
        return this.creatUserImg;
    }





    public void setCreatUserImg(String creatUserImg) {
        this.creatUserImg = creatUserImg;
    }





    public String getGroupNameAll() {
        return this.groupNameAll;
    }





    public void setGroupNameAll(String groupNameAll) {
        this.groupNameAll = groupNameAll;
    }





    public String getGroupImgAll() {
        return this.groupImgAll;
    }





    public void setGroupImgAll(String groupImgAll) {
        this.groupImgAll = groupImgAll;
    }





    public String getGroupIdentity() {
        return this.groupIdentity;
    }





    public void setGroupIdentity(String groupIdentity) {
        this.groupIdentity = groupIdentity;
    }





    public String getMember() {
        return this.member;
    }





    public void setMember(String member) {
        this.member = member;
    }





    public String getBanTime() {
        return this.banTime;
    }





    public void setBanTime(String banTime) {
        this.banTime = banTime;
    }





    public String getGroupTypeName() {
        return this.groupTypeName;
    }





    public void setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
    }





    public String getGroupTypeId() {
        return this.groupTypeId;
    }





    public void setGroupTypeId(String groupTypeId) {
        this.groupTypeId = groupTypeId;
    }





    public String getGroupVisibility() {
        return this.groupVisibility;
    }





    public void setGroupVisibility(String groupVisibility) {
        this.groupVisibility = groupVisibility;
    }





    public String getIsJoinGroup() {
        return this.isJoinGroup;
    }





    public void setIsJoinGroup(String isJoinGroup) {
        this.isJoinGroup = isJoinGroup;
    }





    public String getSpeakPermissions() {
        return this.speakPermissions;
    }





    public void setSpeakPermissions(String speakPermissions) {
        this.speakPermissions = speakPermissions;
    }





    public String getTaskSwitchStatus() {
        return this.taskSwitchStatus;
    }





    public void setTaskSwitchStatus(String taskSwitchStatus) {
        this.taskSwitchStatus = taskSwitchStatus;
    }





    public int getIntegral() {
        return this.integral;
    }





    public void setIntegral(int integral) {
        this.integral = integral;
    }





    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 794816331)
    public List<GroupUserBean> getJrGroupUserList() {
        if (jrGroupUserList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GroupUserBeanDao targetDao = daoSession.getGroupUserBeanDao();
            List<GroupUserBean> jrGroupUserListNew = targetDao._queryGroupInfoBean_JrGroupUserList(id);
            synchronized (this) {
                if (jrGroupUserList == null) {
                    jrGroupUserList = jrGroupUserListNew;
                }
            }
        }
        return jrGroupUserList;
    }





    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 933554864)
    public synchronized void resetJrGroupUserList() {
        jrGroupUserList = null;
    }





    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }





    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }





    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }





    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 993166352)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupInfoBeanDao() : null;
    }





    @Override
    public String toString() {
        return "GroupInfoBean{" +
                "id='" + id + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupImg='" + groupImg + '\'' +
                ", groupIntroduct='" + groupIntroduct + '\'' +
                ", groupType='" + groupType + '\'' +
                ", restrictOthers='" + restrictOthers + '\'' +
                ", userStarStatus='" + userStarStatus + '\'' +
                ", canJoin='" + canJoin + '\'' +
                ", creatUser='" + creatUser + '\'' +
                ", starId='" + starId + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status='" + status + '\'' +
                ", starName='" + starName + '\'' +
                ", starImg='" + starImg + '\'' +
                ", creatUserName='" + creatUserName + '\'' +
                ", creatUserImg='" + creatUserImg + '\'' +
                ", groupNameAll='" + groupNameAll + '\'' +
                ", groupImgAll='" + groupImgAll + '\'' +
                ", groupIdentity='" + groupIdentity + '\'' +
                ", member='" + member + '\'' +
                ", banTime='" + banTime + '\'' +
                ", jrGroupUserList=" + jrGroupUserList +
                ", groupTypeName='" + groupTypeName + '\'' +
                ", groupTypeId='" + groupTypeId + '\'' +
                ", groupVisibility='" + groupVisibility + '\'' +
                ", isJoinGroup='" + isJoinGroup + '\'' +
                ", speakPermissions='" + speakPermissions + '\'' +
                ", taskSwitchStatus='" + taskSwitchStatus + '\'' +
                ", integral=" + integral +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }



    
    
}
