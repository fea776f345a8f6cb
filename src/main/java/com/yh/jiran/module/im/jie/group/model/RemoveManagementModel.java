/*
 * Supplies the two requests used on the group-management screen: listing a group's members,
 * narrowed by a user name, and handing the group's host role to another user. Both return the API
 * Observable without subscribing, which leaves threading and result handling to the presenter.
 */
package com.yh.jiran.module.im.jie.group.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

public class RemoveManagementModel implements ImContract.RemoveManagementModel {

    @Override
    public Observable<JrDatas<GroupUserBean>> getDatas(String groupId, String userName) {
        return NetWorks.getMessageApi().getGroupMember(BodyCreator.get(
                "groupId", groupId,
                "userName", userName
        ));
    }

    @Override
    public Observable<CommonData> transferHost(String groupId, String userId) {
        return NetWorks.getMessageApi().transferHost(BodyCreator.get(
                "groupId", groupId,
                "userId",userId
        ));
    }

}
