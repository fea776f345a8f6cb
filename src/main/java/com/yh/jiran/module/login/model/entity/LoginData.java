/*
 * Reply to login and binding calls: status message and code, the user record in data, and session
 * values such as token and publicKey. Data is a non-static inner class, so in Java each instance
 * is tied to an enclosing LoginData. Every field is public and is left for a deserializer or
 * caller to fill.
 */
package com.yh.jiran.module.login.model.entity;

public class LoginData {
    public String msg;
    public int code;
    public Data data;
    /**
     * alreadyExisted defaults to false, and publicKey and token default to null, until the reply
     * sets them.
     */
    public boolean alreadyExisted;
    public String publicKey;
    public String token;

    @Override
    public String toString() {
        // Prints data through Data.toString, which lists every Data field except numJoinStars.
        return  "LoginData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", alreadyExisted='" + alreadyExisted + '\'' +
                ", publicKey='" + publicKey + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * The user record. All timestamps and status-like values are held as strings, and only the
     * joined-star count is numeric.
     */
    public class Data {

        public String id;
        public String userName;
        public String userImg;
        public String userSex;
        public String userIntroduct;
        public String userPhone;
        public String userWx;
        public String userType;
        public String clientType;

        public String rongcloudToken;
        public String registType;
        public String userPasswd;
        public String userPasswdSalt;
        public String createTime;
        public String updateTime;

        public String createTimeFormatter;
        public String updateTimeFormatter;
        public String authentication;
        public String status;

        /**
         * Number of stars the user has joined; stays 0 if never set.
         */
        public int numJoinStars;

        @Override
        public String toString() {
            return  "Data{" +
                    "id='" + id + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userImg='" + userImg + '\'' +
                    ", userSex='" + userSex + '\'' +
                    ", userIntroduct='" + userIntroduct + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", userWx='" + userWx + '\'' +
                    ", userType='" + userType + '\'' +
                    ", clientType='" + clientType + '\'' +
                    ", rongcloudToken='" + rongcloudToken + '\'' +
                    ", registType='" + registType + '\'' +
                    ", userPasswd='" + userPasswd + '\'' +
                    ", userPasswdSalt='" + userPasswdSalt + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", createTimeFormatter='" + createTimeFormatter + '\'' +
                    ", updateTimeFormatter='" + updateTimeFormatter + '\'' +
                    ", authentication='" + authentication + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }

}
