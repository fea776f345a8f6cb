/*
 * Plain data holder for one user's membership in a group, holding group role, operation and status
 * codes plus the user's name, avatar and type as the backend sends them, with a toString for
 * logging.
 */
package com.yh.jiran.module.im.jie.common;

public class UserInfoBean {

    /**
     * Separate from userId, so one user can show up in more than one record, such as one per
     * group.
     */
    public String id;
    public String groupId;//群id
    public String userId;//用户id
    public int groupIdentity;//群身份1群主2群管理3群成员
    public String joinTime;//加入时间
    public int operationState;//操作状态  1设置为管理员2取消管理员3转让群主4踢出群聊
    public int status;//用户状态  0:正常 1：禁止发言 2：黑名单
    public String banTime;//禁言时间
    public String userName;//后台数据中的用户昵称
    public String userImg;//后台数据中的用户头像
    public String userStarType;//后台数据中的用户类型 0普通用户 1明星用户

    /**
     * Wraps every value in single quotes, numbers too, so groupIdentity 1 prints as
     * groupIdentity='1', and a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "userInfo{" +
                "id='" + id + '\'' +
                ", groupId='" + groupId + '\'' +
                ", userId='" + userId + '\'' +
                ", groupIdentity='" + groupIdentity + '\'' +
                ", joinTime='" + joinTime + '\'' +
                ", operationState='" + operationState + '\'' +
                ", status='" + status + '\'' +
                ", banTime='" + banTime + '\'' +
                ", userName='" + userName + '\'' +
                ", userImg='" + userImg + '\'' +
                ", userStarType='" + userStarType + '\'' +
                '}';
    }
}
