/*
 * Declares the Retrofit endpoints for star labels (roles) and their members, per-user label edits,
 * invitation codes, and the settings for who may view dynamics. Each method POSTs a RequestBody
 * that the caller builds and returns an RxJava Observable of the parsed reply. JrDatas wraps the
 * label, member and invite-code lists, and JrData wraps a single bean or value. The edit, repeal
 * and set calls get a CommonData reply.
 */
package com.yh.jiran.module.star.model.api;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.model.entity.InviteCodeBean;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.model.entity.PermissionListData;
import com.yh.jiran.module.star.model.entity.StarMemberData;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit implements this at runtime, and nothing is sent until the returned Observable is
 * subscribed.
 */
public interface StarRoleApi {
    // 获取星球标签列表
    @POST("role/list")
    Observable<JrDatas<LabelBean>> getStarRoles(@Body RequestBody body);

    // 获取标签成员列表
    @POST("role/detail")
    Observable<JrDatas<LabelBean>> getRoleMembers(@Body RequestBody body);


    // 编辑标签
    @POST("role/update")
    Observable<CommonData> editStarRole(@Body RequestBody body);
    // 添加标签
    @POST("role/add")
    Observable<JrData<LabelBean>> addRole(@Body RequestBody body);

    // 编辑标签成员和（添加/移除成员）
    @POST("role/editMember")
    Observable<CommonData> editRoleMembers(@Body RequestBody body);

    // 获取可新增权限的成员列表
    @POST("role/unprivilegedMemberList")
    Observable<JrDatas<StarUserBean>> getPermissionAddList(@Body RequestBody body);
    // 获取星球成员 - 添加管理员(非用户权限添加方式)
    @POST("role/addMemberList")
    Observable<JrData<StarMemberData>> getMemberList(@Body RequestBody body);
    /**
     * Uses the same role/addMemberList path and the same return type as getMemberList, so the two
     * methods send identical requests for an identical body.
     */
    @POST("role/addMemberList")
    Observable<JrData<StarMemberData>> getRoleAddList(@Body RequestBody body);
    // 编辑用户标签
    @POST("role/userRoleEdit")
    Observable<CommonData> editUserRoles(@Body RequestBody body);


//    ----------------------------
    @POST("invitation/genderCode")
    Observable<JrData<String>> generateInviteCode(@Body RequestBody body);

    /**
     * Each InviteCodeBean in the reply carries a code with its type, target star and invite
     * counts.
     */
    @POST("invitation/InviteList")
    Observable<JrDatas<InviteCodeBean>> getInviteCodeList(@Body RequestBody body);
    /**
     * The reply is only a CommonData acknowledgement, so the caller refreshes any displayed code
     * list itself.
     */
    @POST("invitation/repealCode")
    Observable<CommonData> repealInviteCode(@Body RequestBody body);
    // 获取动态查看权限设置列表
    @POST("role/starPermissionsList")
    Observable<JrData<PermissionListData>> getUserOrRolePermissionsList(@Body RequestBody body);

    // 设置动态查看权限设置
    @POST("role/setUserPermissions")
    Observable<CommonData> setUserOrRolePermissions(@Body RequestBody body);
    /**
     * Star-wide setting, unlike setUserOrRolePermissions above, which targets chosen users or
     * labels.
     */
    @POST("role/setGlobalPermissions")
    Observable<CommonData> setGlobalPermissions(@Body RequestBody body);
}
