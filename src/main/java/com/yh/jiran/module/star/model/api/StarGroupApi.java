package com.yh.jiran.module.star.model.api;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.entity.GroupListData;
import com.yh.jiran.module.star.model.entity.GroupTypeBean;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

//群组
public interface StarGroupApi {
    // 创建群组
    @POST("rongCloud/group/creat")
    Observable<JrData<GroupInfoBean>> createStarGroup(@Body RequestBody body);
    // 编辑群组
    @POST("rongCloud/group/update")
    Observable<CommonData> editStarGroup(@Body RequestBody body);

    // 群分类列表
    @POST("rongCloud/groupType/groupTypeList")
    Observable<JrDatas<GroupTypeBean>> getStarGroupTypes(@Body RequestBody body);
    // 获取群列表
    @POST("rongCloud/group/starGroupList")
    Observable<JrData<GroupListData>> getGroupLists(@Body RequestBody body);

    // 查询用户群聊权限
    @POST("role/searchUserPermissions")
    Observable<JrData<Boolean>> searchUserGroupChatPermission(@Body RequestBody body);
    // 群聊用户列表
    @POST("rongCloud/group/recommendMember")
    Observable<JrDatas<StarUserBean>> getGroupAddMemberList(@Body RequestBody body);

    // 群分类添加
    @POST("rongCloud/groupType/addGroupType")
    Observable<JrData<String>> addGroupType(@Body RequestBody body);
    // 群分类删除
    @POST("rongCloud/groupType/deleteGroupType")
    Observable<CommonData> deleteGroupType(@Body RequestBody body);
    // 群分类编辑
    @POST("rongCloud/groupType/editGroupType")
    Observable<CommonData> editGroupType(@Body RequestBody body);
}
