/*
 * Serializable reply envelope for one user's details: msg and code from the server plus one nested
 * UserDetail. Each part is reachable both as a public field and through a getter and setter, and
 * the two routes share the same storage. Both the outer and the nested class implement
 * Serializable, and every field is a String, an int or the nested type. That lets the whole tree
 * be written with Java serialization; adding a field of a non-serializable type would make writing
 * fail.
 */
package com.yh.jiran.module.user.model.entity;

import java.io.Serializable;

public class UserData implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible field
     * edits; changing it makes those forms fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 4917686896392274555L;
    public String msg;
    public int code;
    /**
     * Public even though getData and setData exist, so callers may read or replace it directly.
     */
    public UserDetail data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserDetail getData() {
        return data;
    }

    public void setData(UserDetail data) {
        this.data = data;
    }

    /**
     * Delegates to UserDetail.toString for data, so the nested fields appear inline; a null data
     * prints as null.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so an instance holds no reference to an enclosing UserData and can be
     * created, passed and serialized on its own. It has the same fields as UserBean except check.
     */
    public static class UserDetail implements Serializable{
        /**
         * Versioned apart from the outer class; a change to either UID only affects that class's
         * serialized form.
         */
        private static final long serialVersionUID = -2779636360049865245L;
        public String id;  // '主键',
        public String userName; // '用户名',
        public String userImg; // '用户头像',
        public String userSex; // '用户性别',
        public String userIntroduct; // '个人介绍',
        public String userPhone; // '用户手机号',
        public String userWx; // '联系方式',
        public String userType; // '账号类型 1|管理员',
        public String clientType; // '客户端类型',  // 设备
        public String registType; // '注册类型',
        public String userPasswd; // '密码',
        public String userPasswdSalt; // '密码盐',
        public String createTime;
        public String createTimeFormatter;
        public String updateTimeFormatter;
        /**
         * Counters are ints, so a value left unset reads as 0, not null.
         */
        public int numConcerns; //关注
        public int numConcerned; //被关注
        public int numCollection; //被收藏
        public int numCreatStars; //创建的星球
        public int numJoinStars; //加入的星球
        public int numEssence; //精华
        public int numSquare; //广场
        public int numLiveBroadcast; //直播
        public int numJoinBroadcast; //参与直播
        public String isConcern; //true关注了该用户即为好友
        public String isConcerned; //true被该用户关注
        public String banTime;  // 禁言结束时间
        public String userStarType; //  用于星球成员角色,不是权限

        public String updateTime;
        public String userLabel;     // 标签字符串用，分割
        public String authentication;
        public String status; // 状态 0 = 正常,1 = 冻结,-1 锁定

        public String dynamicsList;  // 动态数组

        public String starList;

        /**
         * Lists every field in declaration order as key='value', with the int counters left
         * unquoted.
         */
        @Override
        public String toString() {
            return "UserDetail{" +
                    "id='" + id + '\'' +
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
}
