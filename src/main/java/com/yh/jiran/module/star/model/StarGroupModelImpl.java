/*
 * Turns star group operations into request bodies and passes them to the star group API obtained
 * from NetWorks. Each method builds its body by handing alternating key and value arguments to
 * BodyCreator.get, then returns the API's Observable as is. The class has no fields, so calls
 * share no state and can be made in any order.
 */
package com.yh.jiran.module.star.model;

import android.text.TextUtils;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.GroupListData;
import com.yh.jiran.module.star.model.entity.GroupTypeBean;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

import java.util.List;

public class StarGroupModelImpl implements StarContract.StarGroupModel {
    @Override
    public Observable<JrData<GroupInfoBean>> createStarGroup(String groupImg, String groupIntroduct, String groupName, String groupTypeId, String groupVisibility, String restrictOthers, String starId, List<String> groupLabels, String userId) {
        // groupType is always sent as "1". The label list goes out as the value of starRoles.
        // Arguments map to keys by position, so the sixth argument becomes restrictOthers,
        // whatever the caller names it.
        return NetWorks.getStarGroupApi().createStarGroup(BodyCreator.get(
                "groupType", "1",
                "groupName", groupName,
                "groupImg", groupImg,
                "groupIntroduct", groupIntroduct,
                "groupTypeId", groupTypeId,
                "restrictOthers", restrictOthers,
                "groupVisibility", groupVisibility,
                "starRoles", groupLabels,
                "starId", starId,
                "userId", userId));
    }

    @Override
    public Observable<CommonData> editStarGroup(String groupImg, String groupId, String groupName, String groupIntroduct, String groupTypeId, String groupVisibility, String restrictOthers) {
        // TextUtils.isEmpty is true for both null and "". For example, with groupImg "" the body
        // carries six keys and no groupImg key at all; with a non-empty image it carries seven.
        if (TextUtils.isEmpty(groupImg)) {
            return NetWorks.getStarGroupApi().editStarGroup(BodyCreator.get(
                    "groupId", groupId,
                    "groupName", groupName,
                    "groupIntroduct", groupIntroduct,
                    "groupTypeId", groupTypeId,
                    "groupVisibility", groupVisibility,
                    "restrictOthers", restrictOthers));
        } else {
            return NetWorks.getStarGroupApi().editStarGroup(BodyCreator.get(
                    "groupImg", groupImg,
                    "groupId", groupId,
                    "groupName", groupName,
                    "groupIntroduct", groupIntroduct,
                    "groupTypeId", groupTypeId,
                    "groupVisibility", groupVisibility,
                    "restrictOthers", restrictOthers));
        }
    }

    @Override
    public Observable<JrData<String>> createGroupClassify(String starId, String groupTypeName) {
        // Sends the second argument as groupTypeName to the API's addGroupType call.
        return NetWorks.getStarGroupApi().addGroupType(BodyCreator.get(
                "starId", starId,
                "groupTypeName", groupTypeName));
    }

    @Override
    public Observable<JrDatas<GroupTypeBean>> getStarGroupTypes(String starId) {
        return NetWorks.getStarGroupApi().getStarGroupTypes(BodyCreator.get("starId", starId));
    }

    @Override
    public Observable<JrData<GroupListData>> getStarGroupLists(String starId) {
        return NetWorks.getStarGroupApi().getGroupLists(BodyCreator.get("starId", starId));
    }

    @Override
    public Observable<JrDatas<StarUserBean>> getGroupAddMemberList(String limit, String offset, String starId, String groupId, String condition) {
        // All paging values arrive as strings and are sent without conversion alongside the ids.
        return NetWorks.getStarGroupApi().getGroupAddMemberList(BodyCreator.get("limit", limit,
                "offset", offset, "starId", starId, "groupId", groupId, "condition", condition));
    }


}
