package com.yh.jiran.module.star.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.yh.jiran.module.message.model.entity.GroupInfoBean;

import java.util.List;

/**
 * A category of a star's chat groups, with the groups in it. The screens' own entries use the ids
 * "in" (joined groups) and "no_classify". Parcelable: the classify screen returns the chosen
 * category; only id and groupTypeName travel, groupList does not.
 */
public class GroupTypeBean implements Parcelable {
    private String id;
    private String groupTypeName;
    private List<GroupInfoBean> groupList;

    public GroupTypeBean(String id, String groupTypeName) {
        this.id = id;
        this.groupTypeName = groupTypeName;
    }

    protected GroupTypeBean(Parcel in) {
        id = in.readString();
        groupTypeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(groupTypeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupTypeBean> CREATOR = new Creator<GroupTypeBean>() {
        @Override
        public GroupTypeBean createFromParcel(Parcel in) {
            return new GroupTypeBean(in);
        }

        @Override
        public GroupTypeBean[] newArray(int size) {
            return new GroupTypeBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public List<GroupInfoBean> getGroupList() {
        return groupList;
    }

    @Override
    public String toString() {
        return "GroupTypeBean{id='" + id + "', groupTypeName='" + groupTypeName + "'}";
    }
}
