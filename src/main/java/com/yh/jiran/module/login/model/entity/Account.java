package com.yh.jiran.module.login.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 登录账号 (table "account_info"; the signed-in account is the row with id Consts.CURRENT_ACCOUNT_ID)
 **/
@Entity(nameInDb = "account_info")
public class Account {

    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String userId;
    @Unique
    private String userName;
    private String userPhone;
    private String userWx;
    private String userImg;
    private String userSex;
    private String userIntroduct;
    private int numJoinStars;
    private boolean alreadyExisted;
    private String rongCloudToken;
    private String token;
    private String publicKey;
    private String localPublicKey;
    private String localPrivateKey;
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;

    @Generated(hash = 1828751578)
    public Account(Long id, String userId, String userName, String userPhone,
            String userWx, String userImg, String userSex, String userIntroduct,
            int numJoinStars, boolean alreadyExisted, String rongCloudToken,
            String token, String publicKey, String localPublicKey,
            String localPrivateKey, String extra1, String extra2, String extra3,
            String extra4, String extra5) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userPhone = userPhone;
        this.userWx = userWx;
        this.userImg = userImg;
        this.userSex = userSex;
        this.userIntroduct = userIntroduct;
        this.numJoinStars = numJoinStars;
        this.alreadyExisted = alreadyExisted;
        this.rongCloudToken = rongCloudToken;
        this.token = token;
        this.publicKey = publicKey;
        this.localPublicKey = localPublicKey;
        this.localPrivateKey = localPrivateKey;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
    }

    @Generated(hash = 1978731943)
    public Account() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserWx() {
        return this.userWx;
    }

    public void setUserWx(String userWx) {
        this.userWx = userWx;
    }

    public String getUserImg() {
        return this.userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserSex() {
        return this.userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserIntroduct() {
        return this.userIntroduct;
    }

    public void setUserIntroduct(String userIntroduct) {
        this.userIntroduct = userIntroduct;
    }

    public int getNumJoinStars() {
        return this.numJoinStars;
    }

    public void setNumJoinStars(int numJoinStars) {
        this.numJoinStars = numJoinStars;
    }

    public boolean getAlreadyExisted() {
        return this.alreadyExisted;
    }

    public void setAlreadyExisted(boolean alreadyExisted) {
        this.alreadyExisted = alreadyExisted;
    }

    public String getRongCloudToken() {
        return this.rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getLocalPublicKey() {
        return this.localPublicKey;
    }

    public void setLocalPublicKey(String localPublicKey) {
        this.localPublicKey = localPublicKey;
    }

    public String getLocalPrivateKey() {
        return this.localPrivateKey;
    }

    public void setLocalPrivateKey(String localPrivateKey) {
        this.localPrivateKey = localPrivateKey;
    }

    public String getExtra1() {
        return this.extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return this.extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return this.extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return this.extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return this.extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }
}
