/*
 * Builds the two network calls behind adding group members: a search of the current user's mutual
 * list filtered by name, and the creation of a group. Each method only assembles a request body
 * with BodyCreator and returns the API's Observable without subscribing, so nothing is sent until
 * a caller subscribes.
 */
package com.yh.jiran.module.im.jie.group.model;

import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

public class AddGroupMemberModelImpl implements ImContract.AddGroupMemberModel {


    @Override
    public Observable<JrDatas<UserBean>> getFans(String userName) {
        // The list is looked up for the signed-in account's user id, read at the moment the method
        // is called.
        return NetWorks.getUserApi().getMutualList(BodyCreator.get(
                "lookUserId", AccountManager.getInstance().current().getUserId(),
                "type", "1",
                "userName", userName
        ));
    }

    @Override
    public Observable<JrData<GroupInfoBean>> createNormalGroup(String groupType, String userId) {
        return NetWorks.getMessageApi().createGroup(BodyCreator.get(
                "groupType", groupType,
                "userId", userId
        ));
    }

}
