/*
 * Groups the MVP contracts for the IM screens: group info, member list, admin transfer,
 * private-chat member info, group editing, star-group editing and group creation from fans. Each
 * Model returns an RxJava Observable wrapping JrData (one item), JrDatas (a list) or CommonData
 * (no payload). A Presenter takes the ids or form fields, and its View receives the results
 * through refreshUi, next or showRepeat. Not every screen declares all three roles, and some
 * Presenters are paired with a Model of another screen's name.
 */
package com.yh.jiran.module.im.jie;

import com.yh.jiran.base.mvp.contract.IModel;
import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observable;

import java.util.List;

public interface ImContract {

    /**
     * 显示群组信息
     */
    interface GroupInfoView extends IView {

        void refreshUi(GroupInfoBean groupInfo);
    }

    /**
     * 显示群组信息
     */
    interface GroupInfoModel extends IModel {

        /**
         * Emits one GroupInfoBean wrapped in JrData; a presenter is expected to subscribe and pass
         * the bean to GroupInfoView.refreshUi.
         */
        Observable<JrData<GroupInfoBean>> getGroupData(String groupId);
    }

    /**
     * 显示群组信息
     */
    interface GroupInfoPresenter extends IPresenter {

        void updateGroup(String groupId);
    }

    /**
     * 显示群组成员
     */
    interface GroupMemberView extends IView {

        /**
         * The groupId goes back along with the list, so the view can tell which group the members
         * belong to.
         */
        void refreshUi(List<GroupUserBean> memberResult, String groupId);
    }

    /**
     * 显示群组成员
     */
    interface GroupMemberPresent extends IPresenter {

        /**
         * The keyword narrows the member list; the handling of an empty keyword is not set here.
         */
        void updateData(String groupId, String keyword);
    }

    /**
     * 修改管理员
     */
    interface RemoveManagementView extends IView {

        void refreshUi(List<GroupUserBean> members, String keyword);

        /**
         * The view side starts the transfer for the chosen user; the group id comes from
         * RemoveManagementPresent.transferHost.
         */
        void transferHost(String userId);
    }

    /**
     * 修改管理员
     */
    interface RemoveManagementModel extends IModel {

        Observable<CommonData> transferHost(String groupId, String userId);

        /**
         * Same search pair as GroupMemberPresent, groupId plus keyword, but the list comes wrapped
         * in JrDatas.
         */
        Observable<JrDatas<GroupUserBean>> getDatas(String groupId, String keyword);
    }

    /**
     * 修改管理员
     */
    interface RemoveManagementPresent extends IPresenter {

        void transferHost(String groupId, String userId);

        void updateData(String groupId, String content);
    }

    /**
     * 显示私聊成员信息
     */
    interface PrivateChatInfoView extends IView {

        void showMember(String userImg, String userName, String status);

        /**
         * PrivateChatInfoPresent.showMember takes no arguments, so the presenter must read the
         * member id from the view through this method.
         */
        String getMemberId();
    }

    /**
     * 显示私聊成员信息
     */
    interface PrivateChatInfoPresent extends IPresenter {

        void showMember();
    }

    /**
     * 显示私聊成员信息
     */
    interface PrivateChatInfoModel extends IModel {

        Observable<JrData<UserBean>> getMember(String memberId);
    }

    /**
     * 更新群聊信息
     */
    interface GroupEditView extends IView {

        /**
         * Called when the submitted group name is rejected as a duplicate.
         */
        void showRepeat();

        void next();
    }

    /**
     * 修改群聊信息
     */
    interface GroupEditPresenter extends IPresenter {

        void updateGroup(String groupId, String groupName, String groupIntro, String groupNotice);
    }

    /**
     * 修改群聊信息
     */
    interface GroupEditModel extends IModel {

        /**
         * Despite its name, this sends the edited name, intro and notice and returns only a
         * CommonData status.
         */
        Observable<CommonData> getGroupChatInfo(String groupId, String groupName, String groupIntro, String groupNotice);
    }

    /**
     * 修改明星群聊信息;
     */
    interface StarGroupEditView extends IView {

        void showRepeat();

        void next(GroupInfoBean groupInfo);

        void refreshUi(GroupInfoBean groupInfo);
    }

    /**
     * 修改明星群聊信息;
     */
    interface StarGroupEditPresenter extends IPresenter {

        /**
         * The presenter's argument order differs from StarGroupEditModel.createStarGroup, so a
         * mapping mistake here swaps fields without a compile error.
         */
        void createStarGroup(String groupName, String groupImg, String groupIntro, String groupNotice, String id, String starType);

        void updateGroup(String groupId, String groupName, String groupImg, String groupIntro, String groupNotice);

        void present(String groupId);
    }

    /**
     * 修改明星群聊信息;
     */
    interface StarGroupEditModel extends IModel {

        Observable<JrData<GroupInfoBean>> getGroupInfo(String groupId);

        Observable<JrData<GroupInfoBean>> createStarGroup(String id, String groupHead, String groupName, String profile, String groupTag, String userId);

        Observable<CommonData> updateGroup(String groupId, String groupName, String groupHead, String profile, String groupTag);

        /**
         * An image is uploaded first; its single String payload is then used as the group image in
         * create or update.
         */
        Observable<JrData<String>> uploadImage(String filePath);
    }

    /**
     * 选择拉群成员
     */
    interface AddChatMemberView extends IView {

        /**
         * Receives the GroupInfoBean of the new group, which AddGroupMemberModel.createNormalGroup
         * emits.
         */
        void sendGroupInvite(GroupInfoBean parseObject);

        void refreshUi(List<UserBean> memberResult, String result);
    }

    /**
     * 选择群成员
     */
    interface AddGroupMemberModel extends IModel {

        /**
         * All member ids travel as one String; its separator format is decided by the caller and
         * the server.
         */
        Observable<JrData<GroupInfoBean>> createNormalGroup(String memberIds, String groupName);

        Observable<JrDatas<UserBean>> getFans(String userId);
    }

    /**
     * 选择群成员
     */
    interface AddGroupMemberPresenter extends IPresenter {

        void updateData(String userId);

        void createNormalGroup(String memberIds, String groupName);
    }

}
