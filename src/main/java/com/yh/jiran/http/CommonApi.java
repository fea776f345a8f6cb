package com.yh.jiran.http;

import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Static helpers that each send one request on the io scheduler and deliver its result on the
 * Android main thread, so callbacks may touch views. A result is reduced to three outcomes: code 0
 * calls success, any other code calls fail with the server msg, and a transport or parse error
 * calls error with the throwable's message, which may be null.
 */
public class CommonApi {
    /**
     * 查看 用户详情 的接口 该接口仅用于查看用户的状态
     *
     * @param user     用户的 id
     * @param callback 回调，错误信息或成功
     */
    public static void checkUserStatus(String user, JrNetCallback callback) {
        // Only the response code is used here; the UserBean payload is ignored. The callback is
        // called directly, so it must be non-null.
        NetWorks.getUserApi().getUserDetail(BodyCreator.get("lookUserId", user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<UserBean>>() {
                    // The Disposable is not kept, so this request cannot be cancelled and its
                    // callback can run after the caller's screen is gone.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JrData<UserBean> bean) {
                        // Code 0 is the only value treated as success.
                        if (bean.code == 0) {
                            callback.success();

                        } else {
                            callback.fail(bean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() can return null, so fail and error may receive
                        // null text.
                        callback.error(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 重点关注用户的 接口
     *
     * @param attentionUserId 用户的 id
     * @param callback        回调
     */
    public static void concernUser(String attentionUserId, JrNetCallback callback) {

        commonApi(NetWorks.getUserApi().concernUser(BodyCreator.get("attentionUserId", attentionUserId)), callback);
    }

    /**
     * 重点关注用户发送消息给对方
     *
     * @param targetId    目标用户的 id
     * @param push        消息内容
     * @param pushContent 推送内容
     * @param callback    回调
     */
    public static void sendConcernUser(String targetId, String push, String pushContent, JrNetCallback callback) {

        // BodyCreator.get takes key, value pairs. This sends an "attention" message to one id in
        // targetIds, with pushData always empty.
        commonApi(NetWorks.getMessageApi().sendJrMessage(BodyCreator.get("content", push, "msgType", "attention", "pushContent", pushContent, "pushData", "", "targetIds", targetId)), callback);
    }

    /**
     * 取消重点关注用户的 接口
     *
     * @param attentionUserId 用户的 id
     * @param callback        回调
     */
    public static void removeConcernUser(String attentionUserId, JrNetCallback callback) {

        commonApi(NetWorks.getUserApi().removeConcernUser(BodyCreator.get("attentionUserId", attentionUserId)), callback);
    }


    /**
     * 加入 Star
     *
     * @param starId       Star 的 id
     * @param userStarType 类型
     * @param callback     回调
     */
    public static void joinStar(String starId, String userStarType, JrNetCallback callback) {

        commonApi(NetWorks.getStarApi().joinStar(BodyCreator.get("starId", starId, "userStarType", userStarType)), callback);
    }


    /**
     * 退出 Star
     *
     * @param starId   Star 的 id
     * @param callback 回调
     */
    public static void escStar(String starId, JrNetCallback callback) {

        commonApi(NetWorks.getStarApi().escStar(BodyCreator.get("starId", starId)), callback);
    }


    /**
     * 在 Star 中接收推送 接口
     *
     * @param starId   Star 的 id
     * @param push     是否接收推送
     * @param callback 回调
     */
    public static void setPush(String starId, String push, JrNetCallback callback) {

        commonApi(NetWorks.getStarApi().setPush(BodyCreator.get("starId", starId, "push", push)), callback);
    }


    /**
     * 收藏 接口
     *
     * @param dynamicId Dynamic 的 id
     * @param callback  回调
     */
    public static void collectDynamic(String dynamicId, JrNetCallback callback) {

        commonApi(NetWorks.getDynamicApi().collectDynamic(dynamicId), callback);
    }


    /**
     * 移除收藏 接口
     *
     * @param dynamicId Dynamic 的 id
     * @param callback  回调
     */
    public static void removeCollectDynamic(String dynamicId, JrNetCallback callback) {

        commonApi(NetWorks.getDynamicApi().removeCollectDynamic(dynamicId), callback);
    }


    /**
     * 点赞 Dynamic 的 接口
     *
     * @param dynamicId Dynamic 的 id
     * @param callback  回调
     */
    public static void likeDynamic(String dynamicId, JrNetCallback callback) {

        commonApi(NetWorks.getDynamicApi().likeDynamic(dynamicId), callback);
    }


    /**
     * 点赞 Dynamic 给 Dynamic 所有者 的 接口
     *
     * @param targetId    Dynamic 所有者的 id
     * @param push        消息内容
     * @param pushContent 推送内容
     * @param callback    回调
     */
    public static void sendLikeDynamic(String targetId, String push, String pushContent, JrNetCallback callback) {

        // This uses the same "praise" type as sendLikeComment. Only the content and pushContent
        // values tell the two apart.
        commonApi(NetWorks.getMessageApi().sendJrMessage(BodyCreator.get("content", push, "msgType", "praise", "pushContent", pushContent, "pushData", "", "targetIds", targetId)), callback);
    }


    /**
     * 添加 评论
     *
     * @param parentId   评论的动态 id
     * @param dynamicId  若回复是一条评论的回复，则需要该评论的 id
     * @param callback   回调
     * @param textString content
     */
    public static void addComment(String textString, String parentId, String dynamicId, JrNetMsgCallback callback) {
        // The created comment's data string is passed to success. A null callback is allowed; the
        // request is still sent and its result is dropped.
        NetWorks.getDynamicApi().addComment(BodyCreator.get("dynamicId", parentId, "parentId", dynamicId, "text", textString))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JrData<String> data) {
                        // A null check is made before every callback call, so a null callback
                        // turns this into a request whose result is dropped.
                        if (callback != null) {
                            if (data.code == 0) {
                                callback.success(data.data);

                            } else {
                                callback.fail(data.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 添加 评论 并且 给评论的动态 所有者 发送消息
     *
     * @param targetId    评论的 targetId
     * @param pushContent 推送内容
     * @param callback    回调
     * @param push        消息内容
     */
    public static void sendAddComment(String targetId, String push, String pushContent, JrNetCallback callback) {
        // Same body shape as the other send methods, with msgType "comment".
        commonApi(NetWorks.getMessageApi().sendJrMessage(BodyCreator.get("content", push, "msgType", "comment", "pushContent", pushContent, "pushData", "", "targetIds", targetId)), callback);
    }


    /**
     * Sends a "system" message to targetId with an empty pushData, using the same body shape as
     * the other send methods.
     */
    public static void sendSystemNotice(String targetId, String push, String pushContent, JrNetCallback callback) {
        commonApi(NetWorks.getMessageApi().sendJrMessage(BodyCreator.get("content", push, "msgType", "system", "pushContent", pushContent, "pushData", "", "targetIds", targetId)), callback);
    }


    /**
     * 删除 评论
     *
     * @param dynamicId 评论的 id
     * @param callback  回调
     */
    public static void deleteComment(String dynamicId, JrNetCallback callback) {

        commonApi(NetWorks.getDynamicApi().deleteComment(dynamicId), callback);
    }


    /**
     * 点赞 评论
     *
     * @param dynamicId 评论的 id
     * @param callback  回调
     */
    public static void likeComment(String dynamicId, JrNetCallback callback) {

        commonApi(NetWorks.getDynamicApi().likeComment(dynamicId), callback);
    }


    /**
     * 点赞评论 • 并且 在点给评论的人发消息
     *
     * @param targetId    点赞评论的 targetId
     * @param pushContent 推送内容
     * @param callback    回调
     * @param push        消息内容
     */
    public static void sendLikeComment(String targetId, String push, String pushContent, JrNetCallback callback) {
        commonApi(NetWorks.getMessageApi().sendJrMessage(BodyCreator.get("content", push, "msgType", "praise", "pushContent", pushContent, "pushData", "", "targetIds", targetId)), callback);
    }


    /**
     * 删除自己的 动态
     *
     * @param dynamicId Dynamic 的 id
     * @param callback  回调
     */
    public static void deleteDynamic(String dynamicId, JrNetCallback callback) {

        commonApi(NetWorks.getDynamicApi().deleteDynamic(dynamicId), callback);
    }


    /**
     * 精选 动态
     *
     * @param dynamicId Dynamic 的 id
     * @param callback  回调
     */
    public static void putElite(String dynamicId, JrNetCallback callback) {

        commonApi(NetWorks.getDynamicApi().putElite(dynamicId), callback);
    }


    /**
     * 取消 精选 动态
     *
     * @param dynamicId Dynamic 的 id
     * @param callback  回调
     */
    public static void removeElite(String dynamicId, JrNetCallback callback) {

        commonApi(NetWorks.getDynamicApi().removeElite(dynamicId), callback);
    }


    /**
     * 在 Star 中置顶 Dynamic
     *
     * @param dynamicId Dynamic 的 id
     * @param callback  回调
     */
    public static void topInStar(String dynamicId, String onTop, JrNetCallback callback) {

        // onTop is sent under the key "top", so the caller decides whether to set or clear it.
        commonApi(NetWorks.getDynamicApi().topDynamicInStar(BodyCreator.get("dynamicId", dynamicId, "top", onTop)), callback);
    }


    /**
     * 在 Star 中 禁言
     *
     * @param starId   Star 的 id
     * @param userId   用户 id
     * @param callback 回调
     */
    public static void mute(String starId, String userId, String mute, JrNetCallback callback) {

        // The mute argument is sent as "status". relieveMute uses its own endpoint instead of a
        // status value.
        commonApi(NetWorks.getStarApi().mute(BodyCreator.get("starId", starId, "status", mute, "userId", userId)), callback);
    }


    /**
     * 在 Star 中 解除禁言
     *
     * @param starId   Star 的 id
     * @param userId   用户 id
     * @param callback 回调
     */
    public static void relieveMute(String starId, String userId, JrNetCallback callback) {

        commonApi(NetWorks.getStarApi().relieveMute(BodyCreator.get("starId", starId, "userId", userId)), callback);
    }


    /**
     * 在 Star 中 踢访客
     *
     * @param starId   Star 的 id
     * @param userId   用户 id
     * @param callback 回调
     */
    public static void removeGuest(String starId, String userId, JrNetCallback callback) {

        commonApi(NetWorks.getStarApi().removeGuest(BodyCreator.get("starId", starId, "userId", userId)), callback);
    }


    /**
     * 修改用户 昵称 个性签名 头像
     *
     * @param userName      昵称
     * @param userIntroduct 个性签名
     * @param userImg       头像
     * @param callback      回调
     */
    public static void updateUserInfo(String userName, String userIntroduct, String userImg, JrNetCallback callback) {

        commonApi(NetWorks.getUserApi().updateUserInfo(BodyCreator.get("userName", userName, "userIntroduct", userIntroduct, "userImg", userImg)), callback);
    }


    /**
     * 加入 群
     *
     * @param groupId   群 id
     * @param groupName 群 名字
     * @param callback  回调
     */
    public static void joinGroup(String groupId, String groupName, JrNetCallback callback) {

        commonApi(NetWorks.getMessageApi().joinGroup(BodyCreator.get("groupId", groupId, "groupName", groupName)), callback);
    }


    /**
     * 退出群
     *
     * @param groupId  群 id
     * @param userId   被踢用户的 id
     * @param callback 回调
     */
    public static void removeGroupMember(String groupId, String userId, JrNetCallback callback) {

        // This calls the quitGroup endpoint, and userId names the member to remove.
        commonApi(NetWorks.getMessageApi().quitGroup(BodyCreator.get("groupId", groupId, "userId", userId)), callback);
    }

    /**
     * 退出登录的接口
     *
     * @param callback 回调
     */
    public static void logout(JrNetCallback callback) {

        commonApi(NetWorks.getUserApi().logout(), callback);
    }

    /**
     * 在群内禁言 或者 解除禁言
     *
     * @param groupId  群 id
     * @param userId   用户 id
     * @param type     操作类型 解除禁言 或者是 禁言
     * @param callback 回调
     */
    public static void muteInGroup(String groupId, String userId, String type, JrNetCallback callback) {

        commonApi(NetWorks.getMessageApi().muteInGroup(BodyCreator.get("groupId", groupId, "userId", userId, "type", type)), callback);
    }

    /**
     * 更新服务器会话状态
     *
     * @param targetId 目标ID
     * @param callback 回调
     */
    public static void updateChatRelation(String targetId, JrNetCallback callback) {
        commonApi(NetWorks.getMessageApi().updatePrivateRelationship(BodyCreator.get("targetId", targetId)), callback);
    }

    /**
     * 统计动态分享接口
     *
     * @param moodId 动态id
     * @param callback 回调
     */
    public static void countShare(String moodId, JrNetCallback callback) {
        commonApi(NetWorks.getDynamicApi().addShare(moodId), callback);
    }

    /**
     * 通用接口 即返回的结果只有 成功/失败 的数据包装
     *
     * @param observable 接口方法
     * @param callback   回调
     */
    private static void commonApi(Observable<CommonData> observable, JrNetCallback callback) {
        // Shared path for every endpoint whose response is a bare CommonData. subscribeOn moves
        // the network call to io, and observeOn returns the result to the main thread. Both must
        // stay, or the call blocks the caller or the callbacks run off the UI thread. A Retrofit
        // RxJava2 call emits at most one onNext, so exactly one of success, fail or error fires
        // unless the stream is cut off.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonData data) {
                        // A null callback is tolerated, so callers may fire and forget.
                        if (callback != null) {
                            if (data.code == 0) {
                                callback.success();

                            } else {
                                callback.fail(data.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //--------------------------------Invite Code

    /**
     * 生成邀请码的接口
     *
     * @param starId    Star id
     * @param roleId    角色 id
     * @param validHour 有效时长
     * @param useLimit  可以使用的次数
     * @param callback  回调
     */
    public static void generateInviteCode(MvpActivity activity, String starId, String roleId, String validHour, String useLimit, JrNetMsgCallback callback) {

        // The third argument is always "1" here; callers cannot set it. compose applies the host's
        // bindLifecycle transformer after observeOn, so it sees main-thread events.
        new StarRoleModelImpl().generateInviteCode(starId, roleId, "1", validHour, useLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindLifecycle())
                .subscribe(new Observer<JrData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is shown only if the subscription is still live.
                        // hideLoading runs on both the success and the error path so it is always
                        // paired with this call.
                        if (!d.isDisposed()) {
                            activity.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<String> response) {
                        // hideLoading is called before the callback, so the callback may show its
                        // own UI without the loading indicator in the way.
                        activity.hideLoading();
                        if (callback != null) {
                            if (response.code == 0) {
                                callback.success(response.data);

                            } else {
                                callback.fail(response.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoading();
                        if (callback != null) {
                            callback.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fragment overload with the same flow as the activity version; only the host that supplies
     * bindLifecycle and the loading indicator differs.
     */
    public static void generateInviteCode(MvpFragment fragment, String starId, String roleId, String validHour, String useLimit, JrNetMsgCallback callback) {

        new StarRoleModelImpl().generateInviteCode(starId, roleId, "1", validHour, useLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindLifecycle())
                .subscribe(new Observer<JrData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            fragment.showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<String> response) {
                        fragment.hideLoading();
                        if (callback != null) {
                            if (response.code == 0) {
                                callback.success(response.data);

                            } else {
                                callback.fail(response.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.hideLoading();
                        if (callback != null) {
                            callback.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
