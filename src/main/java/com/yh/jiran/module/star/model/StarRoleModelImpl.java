/*
 * Builds request bodies for role, member, permission and invite code calls, and returns the
 * Observable from the star role API obtained from NetWorks. Every method passes alternating keys
 * and values to BodyCreator.get. Several keys differ from the parameter names used in
 * StarContract, so callers must follow argument order. The class has no fields and keeps no state
 * between calls.
 */
package com.yh.jiran.module.star.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.InviteCodeBean;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.model.entity.PermissionListData;
import com.yh.jiran.module.star.model.entity.StarMemberData;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

import java.util.List;

public class StarRoleModelImpl implements StarContract.StarRoleModel {
    @Override
    public Observable<JrData<StarMemberData>> getMemberList(String limit, String page, String starId, String roleId, String userName) {

        // Paging here uses page rather than offset, and both limit and page arrive as strings.
        return NetWorks.getStarRoleApi().getMemberList(BodyCreator.get(
                "limit", limit,
                "page", page,
                "starId", starId,
                "roleId", roleId,
                "userName", userName));
    }

    @Override
    public Observable<JrDatas<LabelBean>> getStarRoles(String starId) {
        return NetWorks.getStarRoleApi().getStarRoles(BodyCreator.get("starId", starId));
    }

    @Override
    public Observable<JrDatas<LabelBean>> getRoleMembers(String starId, String roleId) {
        return NetWorks.getStarRoleApi().getRoleMembers(BodyCreator.get("starId", starId, "roleId", roleId));
    }

    @Override
    public Observable<CommonData> editRoleMembers(String starId, String roleId, String userIds, String operateType) {
        // operateType is sent under type, and userIds is one string rather than a list, so several
        // ids must already be joined by the caller.
        return NetWorks.getStarRoleApi().editRoleMembers(BodyCreator.get(
                "starId", starId,
                "roleId", roleId,
                "userIds", userIds,
                "type", operateType));
    }

    @Override
    public Observable<CommonData> editStarRole(String id, String operatorType, String roleName, String starId) {
        // The arguments are sent by position as id, operatorType, roleName and starId.
        return NetWorks.getStarRoleApi().editStarRole(BodyCreator.get(
                "id", id,
                "operatorType", operatorType,
                "roleName", roleName,
                "starId", starId));
    }

    @Override
    public Observable<CommonData> editUserRoles(String operationUser, String roleIds, String starId) {
        return NetWorks.getStarRoleApi().editUserRoles(BodyCreator.get(
                "operationUser", operationUser,
                "roleIds", roleIds,
                "starId", starId
        ));
    }

    @Override
    public Observable<JrData<StarMemberData>> getRoleAddList(String limit, String page, String starId, String roleId, String userName) {
        return NetWorks.getStarRoleApi().getRoleAddList(BodyCreator.get("limit", limit,
                "page", page, "starId", starId, "roleId", roleId, "userName", userName));
    }


    @Override
    public Observable<JrData<LabelBean>> addRole(String starId, String roleName, String starVisibility) {
        // starVisibility is the third argument in order. For example, addRole("s1", "admin", "1")
        // sends starId "s1", roleName "admin" and starVisibility "1".
        return NetWorks.getStarRoleApi().addRole(BodyCreator.get("starId", starId, "roleName", roleName,
                "starVisibility", starVisibility));
    }

    @Override
    public Observable<CommonData> setUserOrRolePermissions(String functionPower, String functionType, String idType,
            List<String> identityIds, String relationId, String relationType) {
        // identityIds stays a List when handed to the body builder, unlike the joined id strings
        // used by editRoleMembers and editUserRoles.
        return NetWorks.getStarRoleApi().setUserOrRolePermissions(BodyCreator.get(
                "functionPower", functionPower,
                "functionType", functionType,
                "idType", idType,
                "identityIds", identityIds,
                "relationId", relationId,
                "relationType", relationType));
    }

    @Override
    public Observable<JrData<PermissionListData>> getPermissionsList(String functionType, String relationId, String relationType) {
        // The relationId argument is sent under groupId and relationType under starId.
        return NetWorks.getStarRoleApi().getUserOrRolePermissionsList(BodyCreator.get(
                "functionType", functionType,
                "groupId", relationId,
                "starId", relationType));
    }

    @Override
    public Observable<CommonData> setGlobalPermissions(String functionType, String relationId, String relationType) {
        // The third argument is sent under the status key, not relationType.
        return NetWorks.getStarRoleApi().setGlobalPermissions(BodyCreator.get(
                "functionType", functionType,
                "relationId", relationId,
                "status", relationType));
    }

    @Override
    public Observable<JrDatas<StarUserBean>> getPermissionAddList(int limit, int offset, String starId,
            String groupId, String functionType, String condition) {
        // Unlike getMemberList, this call pages by offset, and limit and offset are passed as ints
        // without conversion.
        return NetWorks.getStarRoleApi().getPermissionAddList(BodyCreator.get("limit", limit,
                "offset", offset, "starId", starId, "groupId", groupId, "functionType", functionType, "condition", condition));
    }

    @Override
    public Observable<JrData<String>> generateInviteCode(String isPrivate, String inviteType, String originatorType,
                                                         String relationId, String starId) {
        // The five strings go out by position as isPrivate, inviteType, originatorType, relationId
        // and starId.
        return NetWorks.getStarRoleApi()
                .generateInviteCode(BodyCreator.get(
                        "isPrivate", isPrivate,
                        "inviteType", inviteType,
                        "originatorType", originatorType,
                        "relationId", relationId,
                        "starId", starId));
    }

    @Override
    public Observable<JrDatas<InviteCodeBean>> getInviteCodeList(String limit, String offset,
                                                                 String inviteType, String relationId, String starId) {
        // Paging uses limit and offset strings, followed by the invite type and the two ids.
        return NetWorks.getStarRoleApi()
                .getInviteCodeList(BodyCreator.get(
                        "limit", limit,
                        "offset", offset,
                        "inviteType", inviteType,
                        "relationId", relationId,
                        "starId", starId));
    }

    @Override
    public Observable<CommonData> repealInviteCode(String id) {
        // The single id is sent under the codeId key.
        return NetWorks.getStarRoleApi()
                .repealInviteCode(BodyCreator.get("codeId", id));
    }
}
