/*
 * Declares, in one outer interface, the contracts for the star module in three groups: model
 * interfaces, view interfaces and presenter interfaces. Every model method returns an RxJava
 * Observable of a response type, and StarModelImpl, StarRoleModelImpl and StarGroupModelImpl
 * implement the three model interfaces. Every view and presenter method returns void. Presenters
 * take ids, paging values and form fields, and views take lists or data objects. The model
 * implementations read their arguments by position, so the order of arguments matters more than
 * the parameter names.
 */
package com.yh.jiran.module.star;

import com.yh.jiran.base.mvp.contract.IModel;
import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.ChatRoomData;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.star.model.entity.GroupListData;
import com.yh.jiran.module.star.model.entity.GroupTypeBean;
import com.yh.jiran.module.star.model.entity.InviteCodeBean;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.model.entity.PermissionListData;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.model.entity.StarMemberData;
import com.yh.jiran.module.star.model.entity.StarSelectData;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.star.model.entity.StarUsersData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import java.util.List;

/**
 * Serves only as a holder. Nested interfaces are implicitly public and static, so other code names
 * them as StarContract.StarModel, StarContract.StarHomeView and so on.
 */
public interface StarContract {

    // +++++M层+++++
    interface StarModel extends IModel{
        /**
         * StarModelImpl sends this single argument under the starName key. The result is a bare
         * StarSelectData, not one wrapped in JrData.
         */
        Observable<StarSelectData> getMyStars(String userId);

        Observable<JrData<StarBean>> getStarHome(String starId);

        /**
         * StarModelImpl reads these arguments by position. The first is sent as starId, the second
         * as added, the third as limit and the fourth as page, with both ints turned into strings
         * by String.valueOf.
         */
        @Deprecated
        Observable<JrData<ChatRoomData>> getGroupList(String added, String starId, int page, int limit);

        Observable<JrData<StarBean>> getStarInfo(String id);

        /**
         * StarModelImpl sends the second argument under the userName key, so it works as a member
         * name filter.
         */
        Observable<JrData<StarUsersData>> getStarMembers(String starId, String orderRule);

        /**
         * StarModelImpl sends this id as lookUserId with offset 0 and limit 1, so it asks for only
         * the first entry of that user's dynamics.
         */
        Observable<JrDatas<DynamicBean>> getStarNotice(String userId);

        /**
         * StarModelImpl posts the text as a dynamic for the star given by id, with dynamicType
         * "1", notice "2" and visibleRange "1" fixed.
         */
        Observable<JrData<String>> tweetStarNotice(String id, String text);

        Observable<CommonData> pushStarNotice(String id);

        /**
         * StarModelImpl treats the first int as an offset rather than a page number and always
         * adds type "3".
         */
        Observable<JrData<ArticleData>> getStarArticles(int page, int limit, String starId);
    }

    interface StarRoleModel extends IModel{
        /**
         * StarRoleModelImpl sends these five strings by position as limit, page, starId, roleId
         * and userName.
         */
        Observable<JrData<StarMemberData>> getMemberList(String limit, String offset, String starId, String condition, String roleId);

        Observable<JrDatas<LabelBean>> getStarRoles(String starId);

        Observable<JrDatas<LabelBean>> getRoleMembers(String starId, String roleId);

        /**
         * userIds is a single string, not a list. operateType is sent under the key type.
         */
        Observable<CommonData> editRoleMembers(String starId, String roleId, String userIds, String operateType);

        /**
         * StarRoleModelImpl sends these by position as id, operatorType, roleName and starId.
         */
        Observable<CommonData> editStarRole(String starId, String ids, String orderRule, String roleName);

        /**
         * StarRoleModelImpl sends these by position as operationUser, roleIds and starId.
         */
        Observable<CommonData> editUserRoles(String starId, String ids, String userId);

        /**
         * Uses the same positional mapping as getMemberList: limit, page, starId, roleId,
         * userName.
         */
        Observable<JrData<StarMemberData>> getRoleAddList(String limit, String offset, String starId, String condition, String roleId);

        /**
         * StarRoleModelImpl sends these by position as starId, roleName and starVisibility.
         */
        Observable<JrData<LabelBean>> addRole(String roleName, String starId, String operator);

        /**
         * identityIds is the only list argument in this model. It is passed to the body builder as
         * a list value.
         */
        Observable<CommonData> setUserOrRolePermissions(String functionPower, String functionType, String idType
                , List<String> identityIds, String relationId, String relationType);

        /**
         * StarRoleModelImpl sends relationId under groupId and relationType under starId.
         */
        Observable<JrData<PermissionListData>> getPermissionsList(String functionType, String relationId, String relationType);

        /**
         * StarRoleModelImpl sends the third argument under the status key.
         */
        Observable<CommonData> setGlobalPermissions(String functionType, String relationId, String relationType);

        /**
         * The ints are passed without conversion. By position, the arguments go out as limit,
         * offset, starId, groupId, functionType and condition.
         */
        Observable<JrDatas<StarUserBean>> getPermissionAddList(int limit, int offset, String starId,
                                                      String condition, String roleId, String functionType);

        /**
         * StarRoleModelImpl sends these by position as isPrivate, inviteType, originatorType,
         * relationId and starId.
         */
        Observable<JrData<String>> generateInviteCode(String starId, String inviteType, String relationType,
                                             String limit, String isPrivate);

        /**
         * StarRoleModelImpl sends these by position as limit, offset, inviteType, relationId and
         * starId.
         */
        Observable<JrDatas<InviteCodeBean>> getInviteCodeList(String inviteType, String relationType,
                                                 String page, String limit, String starId);

        /**
         * The id is sent under the codeId key.
         */
        Observable<CommonData> repealInviteCode(String id);
    }

    interface StarGroupModel extends IModel{

        /**
         * StarGroupModelImpl reads these by position as groupImg, groupIntroduct, groupName,
         * groupTypeId, groupVisibility, restrictOthers, starId, starRoles (the list) and userId.
         */
        Observable<JrData<GroupInfoBean>> createStarGroup(String id, String groupIntroduct, String groupName,
                                                          String groupTypeId, String groupToBe, String groupVisibility,
                                                          String inviteMode, List<String> ttt, String userId);

        /**
         * StarGroupModelImpl reads these by position as groupImg, groupId, groupName,
         * groupIntroduct, groupTypeId, groupVisibility and restrictOthers. It drops the image key
         * when the first argument is empty.
         */
        Observable<CommonData> editStarGroup(String groupImg, String groupId, String groupName,
                                             String groupIntroduct, String property, String name, String type);

        /**
         * The second argument is sent under the groupTypeName key.
         */
        Observable<JrData<String>> createGroupClassify(String starId, String id);

        Observable<JrDatas<GroupTypeBean>> getStarGroupTypes(String starId);

        Observable<JrData<GroupListData>> getStarGroupLists(String starId);

        /**
         * StarGroupModelImpl sends these by position as limit, offset, starId, groupId and
         * condition.
         */
        Observable<JrDatas<StarUserBean>> getGroupAddMemberList(String id, String condition, String limit, String offset, String starId);
    }

    // +++++V层+++++

    interface StarHomeView extends IView{

        /**
         * Every view callback in this contract returns void, so a view never hands data back to
         * its caller through these methods.
         */
        void refreshUi(boolean resetToFirst, StarBean data);

        void logout();
    }

    interface StarPickView extends IView{

        void showSearchResult(List<StarBean> data);

        void refreshStarLists(List<StarBean> stars, boolean isMine);
    }

    interface StarInfoView extends IView{

        void refreshMembers(List<StarUserBean> beans);

        void refreshNotice(List<DynamicBean> beans);

        void refreshUi(StarBean data);
    }

    interface StarMembersView extends IView{

        void refreshUi(StarUsersData data, String index);
    }

    interface StarDescView extends IView{

        void refreshMember();

        void refreshDynamic();

        void refreshGroup();
    }

    interface StarMemberView extends IView{

        void refreshUi(boolean b, String roleId, StarMemberData data);

        void loadMoreFail();

        void getStarRoles(List<LabelBean> beans);
    }

    interface RoleManageView extends IView{

        void refreshSubUi(List<LabelBean> list);

        void refreshGroupUi(List<LabelBean> list);

        void newRoleDone(LabelBean bean);

        void deleteMemberDone(int position, int index);
    }

    interface StarAddMemberView extends IView {

        void refreshUi(boolean resetToFirst, String id, List<StarUserBean> data);

        void done();

        void loadMoreFail();
    }

    interface StarGroupCreateView extends IView{

        void refreshStarRoles(List<LabelBean> data);

        void createSuccess(GroupInfoBean bean);

        void newRoleDone(LabelBean data);

        void editSuccess();
    }

    interface PermissionsView extends IView{

        void refreshUi(boolean on, PermissionListData data);

        void switchRolePermissionDone(boolean on, String id);

        void switchUserPermissionDone(boolean model, String userId);

        void switchGlobalPermissionDone(boolean on);
    }

    interface StarGroupListView extends IView{

        void refreshUi(GroupListData data);
    }

    // +++++P层+++++

    interface StarHomePresenter extends IPresenter{

        /**
         * Every presenter method here returns void. Results cannot come back as return values and
         * have to reach the screen another way, such as a view callback.
         */
        void updateStarHome(boolean resetToFirst, String starId);
    }

    interface StarPickPresenter extends IPresenter{

        void searchStar(String s);

        void updateAllStar();
    }

    interface StarInfoPresenter extends IPresenter{

        void updateStarMembers(String starId);

        void updateStarNotice(String starId);

        void updateStarInfo(String starId);
    }

    interface StarMembersPresenter extends IPresenter{

        void updateStarUsers(String starId, String index);
    }

    interface StarDescPresenter extends IPresenter{

        void updateDynamic(String id);

        void updateGroup(String id);

        void updateMember(String id);
    }

    interface StarMemberPresenter extends IPresenter{

        /**
         * limit is an int here, while StarRoleModel.getMemberList takes limit as a String, so a
         * conversion is needed between the two.
         */
        void updateStarMember(boolean resetToFirst, int sortInIndex, int limit, String sortIn, String starId);

        void updateStarRoles(String starId);
    }

    interface RoleManagePresenter extends IPresenter{

        void deleteRoleMember(int page, int limit, String ids, String starId, String roleId );

        void newRole(String id, String label, String addToIndex);

        void updateStarRoles(String starId);

        void updateRoleUsers(String id, String roleId);


    }

    interface StarAddMemberPresenter extends IPresenter {

        void updateRoleMembers(boolean resetToFirst, int sortInIndex, int limit, String sortIn, String id, String roleId);

        void addRoleMembers(String roleId, String starId, List<String> ids);

        void updatePermissionMembers(boolean resetToFirst, int sortInIndex, int limit, String id, String relationId,
                                     String relationType, String condition);

        void updateGroupMembers(boolean resetToFirst, int limit, int offset, String id, String condition, String functionType);
    }

    interface StarGroupCreatePresenter extends IPresenter{

        void createStarGroup(String groupImg, String groupIntroduct, String groupName, String groupTypeId,
                             String groupVisibility, String inviteMode, List<String> groupLabels,
                             String userId);

        void updateStarRoles(String id);

        void newRole(String roleName, String starId, String operator);

        void editStarGroup(String groupImg, String groupId, String groupName,
                           String groupIntroduct, String property, String name, String type);
    }

    interface PermissionsPresenter extends IPresenter{

        void updateRoleAndUserList(boolean resetToFirst, String id, String functionType, String relationType);

        void setPermissions(String functionPower, String functionType, String idType, List<String> identityIds,
                            String relationId, String relationType);

        void setGlobalPermission(String functionType, String relationId, String relationType);

    }

    interface StarGroupListPresenter extends IPresenter{

        void updateGroupLists(String id);
    }
}
