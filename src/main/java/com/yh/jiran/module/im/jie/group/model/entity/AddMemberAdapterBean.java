/*
 * Wraps a UserBean with a view-type number so that a multi-type list adapter can pick a row layout
 * for each entry. getItemType returns whatever type the constructor received, and that value is
 * not checked against the two constants.
 */
package com.yh.jiran.module.im.jie.group.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yh.jiran.module.user.model.entity.UserBean;

public class AddMemberAdapterBean implements MultiItemEntity {

    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;

    private int itemType;
    private UserBean data;

    public AddMemberAdapterBean(int itemType, UserBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    public UserBean getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
