/*
 * Keeps the IM kit's user, group and group-member display caches in step with app data. The group
 * methods first store the group or member beans in the local database through GroupInfoManager and
 * GroupUserManager, then push a Group or GroupUserInfo built from them into RongIM's caches. The
 * user methods either fetch one user's details and refresh the cache, or register a provider that
 * answers for one known user. The network fetches run on the io scheduler and handle results on
 * the main thread; failures and non-zero codes are dropped without any feedback.
 */
package com.yh.jiran.module.im;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.yh.jiran.greendao.manager.GroupInfoManager;
import com.yh.jiran.greendao.manager.GroupUserManager;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.GroupUserBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class InfoEngine {

    @SuppressLint("CheckResult")
    public static void updateUserInfo(String id) {
        // Fetches the details of the user with this id; only code 0 counts as success, so any
        // other code leaves the cache unchanged.
        NetWorks.getUserApi().getUserDetail(BodyCreator.get("lookUserId", id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JrData<UserBean>>() {
                    @Override
                    public void accept(JrData<UserBean> userBeanJrData) throws Exception {
                        if (userBeanJrData.code == 0) {
                            UserBean user = userBeanJrData.data;
                            // A null image becomes an empty string so Uri.parse always gets a
                            // non-null argument.
                            UserInfo u = new UserInfo(user.id, user.userName,
                                    Uri.parse(user.userImg == null ? "" : user.userImg));
                            RongIM.getInstance().refreshUserInfoCache(u);
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Registers a provider that only knows the given user: lookups for any other id return null.
     * The true flag asks RongIM to cache what the provider returns.
     */
    public static void writeUserInfo(UserBean user) {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                if (userId.equals(user.id)) {
                    return new UserInfo(user.id, user.userName, Uri.parse(user.userImg == null ? "" : user.userImg));
                }
                return null;
            }
        }, true);
        // Makes outgoing messages carry the sender's user info, so receivers can show it without
        // their own provider lookup.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    @SuppressLint("CheckResult")
    public static void updateGroupAndUserInfo(String id) {
        // Fetches the group by id and, on code 0, does the same store-and-refresh work as
        // refreshGroupAndUserInfoCache for the returned bean.
        NetWorks.getMessageApi().getGroupInfo(BodyCreator.get("groupId", id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupInfoBeanJrData -> {
                    if (groupInfoBeanJrData.code == 0) {
                        GroupInfoBean groupInfoBean = groupInfoBeanJrData.data;
                        GroupInfoManager.getInstance().insertOrReplace(groupInfoBean);
                        // Falls back to groupNameAll when the group has no own name.
                        String groupName = TextUtils.isEmpty(groupInfoBean.getGroupName()) ?
                                groupInfoBean.getGroupNameAll() : groupInfoBean.getGroupName();
                        // With no own image, takes the first entry of the comma-separated
                        // groupImgAll, e.g. "a.png,b.png" gives "a.png".
                        String headUrl = TextUtils.isEmpty(groupInfoBean.getGroupImg()) ?
                                groupInfoBean.getGroupImgAll().split(",")[0] : groupInfoBean.getGroupImg();
                        Group g = new Group(groupInfoBean.getId(), groupName, Uri.parse(headUrl));
                        RongIM.getInstance().refreshGroupInfoCache(g);
                        // Each member is stored locally, then cached under its group id and user
                        // id so member names show in that group.
                        for (GroupUserBean bean : groupInfoBean.getJrGroupUserList()) {
                            GroupUserManager.getInstance().insertOrReplace(bean);
                            GroupUserInfo u = new GroupUserInfo(bean.getGroupId(), bean.getUserId(), bean.getUserName());
                            RongIM.getInstance().refreshGroupUserInfoCache(u);

                        }
                    }

                }, throwable -> {
                });
    }

    /**
     * Stores and caches an already loaded group and its members; a null bean does nothing, and a
     * null or empty member list skips only the member step.
     */
    public static void refreshGroupAndUserInfoCache(GroupInfoBean bean) {
        if (bean !=null){
            GroupInfoManager.getInstance().insertOrReplace(bean);
            String groupName = TextUtils.isEmpty(bean.getGroupName()) ?
                    bean.getGroupNameAll() : bean.getGroupName();
            String headUrl = TextUtils.isEmpty(bean.getGroupImg()) ?
                    bean.getGroupImgAll().split(",")[0] : bean.getGroupImg();
            Group g = new Group(bean.getId(), groupName, Uri.parse(headUrl));
            RongIM.getInstance().refreshGroupInfoCache(g);
            List<GroupUserBean> list =bean.getJrGroupUserList();
            if(list!=null&&list.size()>0){
                for(GroupUserBean userBean :list){
                    GroupUserManager.getInstance().insertOrReplace(userBean);
                    GroupUserInfo u = new GroupUserInfo(userBean.getGroupId(), userBean.getUserId(), userBean.getUserName());
                    RongIM.getInstance().refreshGroupUserInfoCache(u);
                }
            }
        }
    }

    /**
     * 把群信息加入数据库
     */
    public static void writeGroupInfo(GroupInfoBean bean) {
        // Handles only the group itself; members go through writeGroupUserInfo.
        GroupInfoManager.getInstance().insertOrReplace(bean);
        String groupName = TextUtils.isEmpty(bean.getGroupName()) ?
                bean.getGroupNameAll() : bean.getGroupName();
        String headUrl = TextUtils.isEmpty(bean.getGroupImg()) ?
                bean.getGroupImgAll().split(",")[0] : bean.getGroupImg();
        Group g = new Group(bean.getId(), groupName, Uri.parse(headUrl));
        RongIM.getInstance().refreshGroupInfoCache(g);
    }

    /**
     * 把群成员信息加入数据库
     */
    public static void writeGroupUserInfo(List<GroupUserBean> list) {
        // The list must be non-null; an empty list does nothing.
        for (GroupUserBean bean : list) {
            GroupUserManager.getInstance().insertOrReplace(bean);
            String groupId = bean.getGroupId();
            String userId = bean.getUserId();
            String userName = bean.getUserName();
            GroupUserInfo u = new GroupUserInfo(groupId, userId, userName);
            RongIM.getInstance().refreshGroupUserInfoCache(u);
        }

    }

}
