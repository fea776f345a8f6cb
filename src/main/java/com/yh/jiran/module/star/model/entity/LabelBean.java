package com.yh.jiran.module.star.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A role (身份) of a star, and also a member listed under a role. A role carries id, roleName and
 * its member count in number (a decimal string); a member carries id, userName, userImg and its
 * role names in lable (comma separated). The screens' own rows use the ids "add" and "new".
 * check is a screen's selection. Parcelable: the role list goes to the role edit screen.
 */
public class LabelBean implements Parcelable {
    public String id;
    public String roleName;
    public String number;
    public String userName;
    public String userImg;
    public String lable;
    public boolean check;

    public LabelBean(String id) {
        this.id = id;
    }

    protected LabelBean(Parcel in) {
        id = in.readString();
        roleName = in.readString();
        number = in.readString();
        userName = in.readString();
        userImg = in.readString();
        lable = in.readString();
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(roleName);
        dest.writeString(number);
        dest.writeString(userName);
        dest.writeString(userImg);
        dest.writeString(lable);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel in) {
            return new LabelBean(in);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getLable() {
        return lable;
    }
}
