/*
 * Fetches one group's details by sending its id in the request body, and returns the unsubscribed
 * Observable for a presenter to run.
 */
package com.yh.jiran.module.im.jie.group.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

public class GroupInfoModelImpl implements ImContract.GroupInfoModel {
    @Override
    public Observable<JrData<GroupInfoBean>> getGroupData(String groupId) {
        return NetWorks.getMessageApi().getGroupInfo(BodyCreator.get("groupId",groupId));
    }

}
