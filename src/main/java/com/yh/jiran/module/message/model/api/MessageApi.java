/*
 * Declares the Retrofit service for group chat, private-chat relationship and system-message
 * calls. Each method sends a caller-built OkHttp RequestBody as the POST body to a path relative
 * to the Retrofit base URL. It returns an RxJava Observable that emits the decoded reply, so no
 * request goes out until it is subscribed. Action calls decode to CommonData, while queries decode
 * into JrData or JrDatas wrappers around entity types.
 */
package com.yh.jiran.module.message.model.api;

import com.yh.jiran.module.im.jie.common.UserInfoBean;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.ChatRoomData;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.GroupSearchBean;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.module.message.model.entity.RelationshipBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageApi {


    /**
     * 群
     */
    @Deprecated
    @POST("rongCloud/group/groupList")
    Observable<JrData<ChatRoomData>> getGroupList(@Body RequestBody body);

    /**
     * Group detail arrives as a JrData around a GroupInfoBean, the same wrapper type that the
     * deprecated group-create call returns.
     */
    @POST("rongCloud/group/detail")
    Observable<JrData<GroupInfoBean>> getGroupInfo(@Body RequestBody body);

    /**
     * Members come back through JrDatas rather than JrData, so callers read GroupUserBean entries
     * from a different wrapper than the detail call uses.
     */
    @POST("rongCloud/group/groupMember")
    Observable<JrDatas<GroupUserBean>> getGroupMember(@Body RequestBody body);

    @POST("rongCloud/group/groupGag")
    Observable<CommonData> muteInGroup(@Body RequestBody body);

    @POST("rongCloud/group/join")
    Observable<CommonData> joinGroup(@Body RequestBody body);

    @POST("rongCloud/group/update")
    Observable<CommonData> updateGroup(@Body RequestBody body);

    @POST("rongCloud/group/quit")
    Observable<CommonData> quitGroup(@Body RequestBody body);

    @POST("rongCloud/group/groupMasterSwitch")
    Observable<CommonData> transferHost(@Body RequestBody body);

    /**
     * Unlike the member call, the mute list is a JrData holding a plain List of UserInfoBean from
     * the IM module.
     */
    @POST("rongCloud/group/groupBan")
    Observable<JrData<List<UserInfoBean>>> getMuteList(@Body RequestBody body);

    @POST("rongCloud/group/chatRoomSearch")
    Observable<JrDatas<GroupSearchBean>> groupSearch(@Body RequestBody body);


    /**
     * ======================   分割线   ===========================
     * 关系
     **/
    @POST("rongcloud/user/buildRelationship")
    Observable<CommonData> updatePrivateRelationship(@Body RequestBody body);

    /**
     * 私聊的关系
     */
    @POST("rongcloud/user/userChat")
    Observable<JrData<RelationshipBean>> getChatRelationship(@Body RequestBody body);


    /**
     * ======================   分割线   ===========================
     * 消息相关
     **/

    @POST("rongCloud/message/system")
    Observable<CommonData> sendJrMessage(@Body RequestBody body);


    /**
     * @deprecated
     */
    @Deprecated
    @POST("rongCloud/group/invite")
    Observable<CommonData> addMember(@Body RequestBody body);


    /**
     * @deprecated
     */
    @Deprecated
    @POST("rongCloud/group/creat")
    Observable<JrData<GroupInfoBean>> createGroup(@Body RequestBody body);
}
