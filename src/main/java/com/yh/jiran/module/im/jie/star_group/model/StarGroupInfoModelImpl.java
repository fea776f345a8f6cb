/*
 * Fetches a group's info by id for the info screen and returns the message API's Observable
 * unsubscribed, so the presenter chooses the threads and handles the response.
 */
package com.yh.jiran.module.im.jie.star_group.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

public class StarGroupInfoModelImpl implements ImContract.GroupInfoModel {

    @Override
    public Observable<JrData<GroupInfoBean>> getGroupData(String groupId) {
        return NetWorks.getMessageApi()
                .getGroupInfo(BodyCreator.get("groupId", groupId));
    }
}
