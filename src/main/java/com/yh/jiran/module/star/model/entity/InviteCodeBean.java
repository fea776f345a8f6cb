/*
 * Holds one invitation code as getInviteCodeList returns it: who issued it, what kind of code it
 * is, the star it leads to, its times, its invite counts and its creator. Getters and setters only
 * read and store fields, with no validation. Type and status codes are strings that callers
 * compare as text, while the two counts are ints.
 */
package com.yh.jiran.module.star.model.entity;

public class InviteCodeBean {
    private String id;           // 主键id,标示（不变）
    private String inviteCode;   // 招募码
    private String originator;   // 发起人
    /**
     * Compare codes as text, e.g. "3".equals(inviteType), since a code never set is null and
     * calling equals on the field would throw.
     */
    private String inviteType;   // 招募码类型：1用户身份码；2赛事身份邀请码；3星球成员码；4群组码
    private String originatorType; // 发起人类型：1用户；2赛事；3星球；4群组
    private String starId; // 所跳转星球id
    private String createTime; // 创建时间
    /**
     * Kept as text. Any conversion to a time or timestamp is left to the caller.
     */
    private String updateTime; // 带过期时间的码需要修改过期时间
    /**
     * An int count never set stays 0, so 0 does not tell an unset count from a real zero.
     */
    private int invitationsNum; // 邀请人数
    private int invitedNum; // 已邀请人数
    private String inviteStatus; // 【废弃】邀请状态：-3审核不通过；-2审核中；-1:过期； 1:正常;  与生效时间结合使用,过期时间<新建时间,则修改状态为「已失效」,自动撤销
    private String groupVisibility; // 【废弃】群邀请码：0公开群；1私密群 rongCloud/group/test返回详情参数：1隐身群
    private String username; // 创建人

    /**
     * Accessors copy values in and out unchanged. Nothing checks that the codes fall in their
     * listed sets.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getOriginator() {
        return originator;
    }

    public void setOriginator(String originator) {
        this.originator = originator;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    public String getOriginatorType() {
        return originatorType;
    }

    public void setOriginatorType(String originatorType) {
        this.originatorType = originatorType;
    }

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getInvitationsNum() {
        return invitationsNum;
    }

    public void setInvitationsNum(int invitationsNum) {
        this.invitationsNum = invitationsNum;
    }

    public int getInvitedNum() {
        return invitedNum;
    }

    public void setInvitedNum(int invitedNum) {
        this.invitedNum = invitedNum;
    }

    public String getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(String inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public String getGroupVisibility() {
        return groupVisibility;
    }

    public void setGroupVisibility(String groupVisibility) {
        this.groupVisibility = groupVisibility;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // The two int counts are quoted like the string fields, so they print as '0' rather than
        // 0.
        return "InviteCodeBean{" +
                "id='" + id + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", originator='" + originator + '\'' +
                ", inviteType='" + inviteType + '\'' +
                ", originatorType='" + originatorType + '\'' +
                ", starId='" + starId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", invitationsNum='" + invitationsNum + '\'' +
                ", invitedNum='" + invitedNum + '\'' +
                ", inviteStatus='" + inviteStatus + '\'' +
                ", groupVisibility='" + groupVisibility + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
