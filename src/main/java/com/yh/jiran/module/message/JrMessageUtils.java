/*
 * Builds the JSON payloads for this app's social and system notices and hands them to CommonApi or
 * Rong IM for delivery. Each `...JsonStr` builder fills one org.json object and returns its text.
 * The `send...` methods pair one builder with a short label and pass both, with the recipient id,
 * to a CommonApi call. The social senders (likes, comments, replies, follows) fill the sender
 * fields from `AccountManager`'s current account, while the system-notice senders use only their
 * arguments. The last two methods bypass CommonApi and post an `InformationNotificationMessage`
 * straight into a Rong IM group or private conversation.
 */
package com.yh.jiran.module.message;

import android.text.TextUtils;

import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.login.model.entity.Account;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static helpers: nothing is cached between calls, so every payload reflects
 * only the arguments and, for social senders, the account current at call time.
 */
public class JrMessageUtils {


    /**
     * 关注
     *
     * @param content
     * @param userID
     * @param userName
     * @param headImg
     */
    public static String concernJsonStr(String content, String userID, String userName, String headImg) {
        // Follow payload with four keys. With the Android org.json `put(String, Object)`, a null
        // value removes the key instead of storing JSON null, so a null `headImg` yields a payload
        // without `headImg`.
        JSONObject object = new JSONObject();
        try {
            object.put("content", content);
            object.put("userID", userID);
            object.put("userName", userName);
            object.put("headImg", headImg);

        } catch (JSONException e) {
            // `put` throws JSONException only for a null key or a non-finite number; literal keys
            // and String values cannot trigger it, so this branch only logs, and the keys written
            // before any failure would still be returned.
            e.printStackTrace();
        }
        // Returns the compact, single-line JSON text, which is what the CommonApi senders below
        // forward as message content.
        return object.toString();
    }

    /**
     * 点赞or评论
     *
     * @param content
     * @param fromUserID    评论人id
     * @param fromUserName    评论人昵称
     * @param fromHeadImg    评论人头像
     * @param toUserID        被评论人id
     * @param toUserName    被评论人昵称
     * @param toHeadImg        被评论人头像
     * @param dynamicImg    动态配图
     * @param commentText    评论内容
     * @param dynamicID        动态id
     * @param dynamicType    动态类型
     * @param dynamicText    动态文字
     * @param sourceCommentID    回复了哪条评论id
     * @param dynamicStarName    动态的圈子
     * @param sourceCommentText    回复了哪条评论的内容
     * @param isReply    是否针对评论："1" 或 "0"
     */
    public static String likeOrCommentJsonStr(String content, String fromUserID, String fromUserName, String fromHeadImg, String toUserID, String toUserName, String toHeadImg,
                                              String dynamicImg, String commentText, String dynamicID, String dynamicType, String dynamicText, String sourceCommentID, String dynamicStarName,
                                              String sourceCommentText, String isReply) {
        // Shared schema for every like, comment and reply notice: all six social senders below
        // call this with sixteen positional Strings, so argument order matters and a swapped pair
        // silently lands under the wrong key. Callers pass "" rather than null for unused fields,
        // which keeps every key present in the output.
        JSONObject object = new JSONObject();
        try {
            object.put("content", content);
            object.put("fromUserID", fromUserID);
            object.put("fromUserName", fromUserName);
            object.put("fromHeadImg", fromHeadImg);
            object.put("toUserID", toUserID);
            object.put("toUserName", toUserName);
            object.put("toHeadImg", toHeadImg);
            object.put("dynamicImg", dynamicImg);
            object.put("commentText", commentText);
            object.put("dynamicID", dynamicID);
            object.put("dynamicType", dynamicType);
            object.put("dynamicText", dynamicText);
            object.put("sourceCommentID", sourceCommentID);
            object.put("dynamicStarName", dynamicStarName);
            object.put("sourceCommentText", sourceCommentText);
            // "1" marks a notice aimed at a comment (likes of comments, replies) and "0" one aimed
            // at the post itself; senders also fill `sourceCommentID` and `sourceCommentText` only
            // when this is "1", except `sendAddComment`, which stores the new comment's id with
            // "0".
            object.put("isReply", isReply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 群审核通过
     *
     * @param starName
     * @param starID
     * @param firstDetail
     * @return
     */
    public static String sysStarProvedJsonStr(String starName, String starID, String firstDetail) {
        // System notices share one shape: a numeric `type` string from "1" to "14", a fixed
        // `title`, and context fields. Note the key is `starId` here, while the like/comment
        // schema uses `dynamicID`-style capitals.
        JSONObject object = new JSONObject();
        try {
            // Type codes are Strings, not ints, so a reader comparing them must compare text
            // ("1"), not numbers.
            object.put("type", "1");
            object.put("title", "群审核通过");
            object.put("starName", starName);
            object.put("starId", starID);
            object.put("firstDetail", firstDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 群被关闭
     *
     * @param starName
     * @param starID
     * @param firstDetail
     * @param secondDetail
     * @return
     */
    public static String sysStarClosedJsonStr(String starName, String starID, String firstDetail, String secondDetail) {
        JSONObject object = new JSONObject();
        try {
            // Same fields as type "1" plus `secondDetail`; both detail texts come from the caller.
            object.put("type", "2");
            object.put("title", "群被关闭");
            object.put("starName", starName);
            object.put("starId", starID);
            object.put("firstDetail", firstDetail);
            object.put("secondDetail", secondDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 群成员接受嘉宾邀请
     *
     * @param starName
     * @param starID
     * @param userName
     * @return
     */
    public static String guestAcceptJsonStr(String starName, String starID, String userName) {
        JSONObject object = new JSONObject();
        try {
            // Type "3" carries the accepting user's name instead of any detail text.
            object.put("type", "3");
            object.put("title", "新的嘉宾接受邀请");
            object.put("starName", starName);
            object.put("starId", starID);
            object.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 群内禁言
     *
     * @param starName
     * @param starID
     * @return
     */
    public static String starMuteJsonStr(String starName, String starID, String time) {
        JSONObject object = new JSONObject();
        try {
            // From here on the detail lines are fixed texts written by the builder, so callers
            // supply only names, ids and the ban time.
            object.put("type", "4");
            object.put("title", "你在群内被禁言");
            object.put("starName", starName);
            object.put("starId", starID);
            // `banTime` is stored as the caller's String unchanged; no parsing or formatting
            // happens here.
            object.put("banTime", time);
            object.put("firstDetail", "如有疑问，请联系主理人。");
            object.put("secondDetail", "除了发表动态和评论外，你的其他互动不受影响。");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * 嘉宾身份解除
     *
     * @param starName
     * @param starID
     * @return
     */
    public static String guestRelieveJsonStr(String starName, String starID) {
        JSONObject object = new JSONObject();
        try {
            // Type "5" takes only names and ids; both detail lines are constants.
            object.put("type", "5");
            object.put("title", "嘉宾身份解除");
            object.put("starName", starName);
            object.put("starId", starID);
            object.put("firstDetail", "如有疑问，请联系主理人。");
            object.put("secondDetail", "你依然是群成员，可以继续参与群内的讨论。");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 禁言被解除信息
     *
     * @param starName
     * @param starID
     * @return
     */
    public static String starMuteRelieveJsonStr(String starName, String starID) {
        JSONObject object = new JSONObject();
        try {
            // Type "6" writes a single fixed `firstDetail` and no `secondDetail`.
            object.put("type", "6");
            object.put("title", "你的禁言被解除");
            object.put("starName", starName);
            object.put("starId", starID);
            object.put("firstDetail", "你又恢复自由身了，快去愉快的玩耍吧，别再犯规喽~");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * 动态选入精华
     *
     * @param starName
     * @param detailId
     * @param content
     * @return
     */
    public static String dynamicInEliteJsonStr(String starName, String detailId, String title, String content) {
        JSONObject object = new JSONObject();
        try {
            // The `title` parameter is written under `dynamicType` and `detailId` under
            // `dynamicId`; the notice's own `title` key is the fixed text.
            object.put("type", "7");
            object.put("title", "动态选入精华");
            object.put("starName", starName);
            object.put("dynamicId", detailId);
            object.put("dynamicType", title);
            object.put("dynamicText", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 动态移出精华
     *
     * @param starName
     * @param title
     * @param content
     * @return
     */
    public static String dynamicOutEliteJsonStr(String starName, String detailId, String title, String content) {
        JSONObject object = new JSONObject();
        try {
            // Identical key layout to type "7"; only the type code and fixed title differ.
            object.put("type", "8");
            object.put("title", "动态移出精华");
            object.put("starName", starName);
            object.put("dynamicId", detailId);
            object.put("dynamicType", title);
            object.put("dynamicText", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * 动态被删除
     *
     * @param starName
     * @param detailId
     * @param content
     * @return
     */
    public static String dynamicDeleteJsonStr(String starName, String detailId, String content) {
        JSONObject object = new JSONObject();
        try {
            // Unlike types "7" and "8", no `dynamicType` key is written.
            object.put("type", "9");
            object.put("title", "动态被删除");
            object.put("starName", starName);
            object.put("dynamicId", detailId);
            object.put("dynamicText", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 评论被删除
     *
     * @param starName
     * @param detailId
     * @param content
     * @return
     */
    public static String commentDeleteJsonStr(String starName, String detailId, String content) {
        JSONObject object = new JSONObject();
        try {
            // The deleted comment's text goes under `commentText`, while `dynamicId` still holds
            // the id passed as `detailId`.
            object.put("type", "10");
            object.put("title", "评论被删除");
            object.put("starName", starName);
            object.put("dynamicId", detailId);
            object.put("commentText", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 聊天室成员被移除
     *
     * @param chatroomName
     * @param starName
     * @return
     */
    public static String outGroupJsonStr(String chatroomName, String starName) {
        JSONObject object = new JSONObject();
        try {
            // Type "11" carries the chatroom and group names but no chatroom id.
            object.put("type", "11");
            object.put("title", "你被移出聊天室");
            object.put("chatroomName", chatroomName);
            object.put("starName", starName);
            object.put("firstDetail", "如有疑问请联系房主");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * 聊天室中被禁言
     *
     * @param chatroomName
     * @param chatroomId
     * @param starName
     * @return
     */
    public static String groupMuteJsonStr(String chatroomName, String chatroomId, String starName, String banTime) {
        JSONObject object = new JSONObject();
        try {
            // Chatroom counterpart of type "4", adding `chatroomName` and `chatroomId` to the ban
            // fields.
            object.put("type", "12");
            object.put("title", "你在聊天室被禁言");
            object.put("chatroomName", chatroomName);
            object.put("chatroomId", chatroomId);
            object.put("starName", starName);
            object.put("banTime", banTime);
            object.put("firstDetail", "如有疑问，请联系聊天室管理员。");
            object.put("secondDetail", "禁言期间，你不能在聊天室内发言。");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * 聊天室中成为了房主
     *
     * @param chatroomName
     * @param chatroomId
     * @return
     */
    public static String becomeHostJsonStr(String chatroomName, String chatroomId) {
        JSONObject object = new JSONObject();
        try {
            // Type "13" has no group name, only the chatroom name and id.
            object.put("type", "13");
            object.put("title", "你成为了聊天室房主");
            object.put("chatroomName", chatroomName);
            object.put("chatroomId", chatroomId);
            object.put("firstDetail", "权力越大，责任越大，加油吧！");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * 聊天室中解除禁言
     *
     * @param chatroomName
     * @param chatroomId
     * @return
     */
    public static String groupMuteRelieveJsonStr(String chatroomName, String chatroomId, String starName) {
        JSONObject object = new JSONObject();
        try {
            // Reuses type "6"'s title and detail text, but adds the chatroom keys; readers must
            // switch on `type`, not `title`, to tell the two apart.
            object.put("type", "14");
            object.put("title", "你的禁言被解除");
            object.put("chatroomName", chatroomName);
            object.put("chatroomId", chatroomId);
            object.put("starName", starName);
            object.put("firstDetail", "你又恢复自由身了，快去愉快的玩耍吧，别再犯规喽~");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    //封装动态点赞发送消息的方法
    public static void sendLikeDynamic(DynamicDetailBean bean) {
        // Sender identity comes from the account current at call time, so the name, id and avatar
        // reflect whoever is signed in when the like happens.
        Account account = AccountManager.getInstance().current();
        // Picks the first entry of a comma-separated image list, e.g. "a.jpg,b.jpg" gives "a.jpg";
        // when the list is null or empty (`TextUtils.isEmpty` covers both) it falls back to the
        // creator's avatar.
        String dynamicImg = !TextUtils.isEmpty(bean.getDynamicImgs()) ? bean.getDynamicImgs().split(",")[0] : bean.getCreateUserImg();
        // For a post like, the three comment slots (`commentText`, `sourceCommentID`,
        // `sourceCommentText`) are "" and `isReply` is "0".
        String contentMsg = JrMessageUtils.likeOrCommentJsonStr(account.getUserName() + "点赞了你的动态", account.getUserId(),
                account.getUserName(), account.getUserImg(), bean.getCreateUser(),
                bean.getCreateUserName(), bean.getCreateUserImg(), dynamicImg,
                "", bean.getId(), bean.getDynamicType(), bean.getDynamicText(),
                "", bean.getStarName(), "", "0");
        // The label repeats the payload's `content` text; both are built from the same expression
        // so they stay identical.
        String callBackStr = account.getUserName() + "点赞了你的动态";
        // The recipient is the post's creator, the same id written as `toUserID`.
        CommonApi.sendLikeDynamic(bean.getCreateUser(), contentMsg, callBackStr, null);
    }


    //封装动态点赞发送消息的方法
    public static void sendLikeDynamic(DynamicBean bean) {
        Account account = AccountManager.getInstance().current();
        // Same logic as the `DynamicDetailBean` overload, reading public fields (`authorImg`,
        // `authorId`, `text`) instead of getters.
        String dynamicImg = !TextUtils.isEmpty(bean.dynamicImgs) ? bean.dynamicImgs.split(",")[0] : bean.authorImg;
        String contentMsg = JrMessageUtils.likeOrCommentJsonStr(account.getUserName() + "点赞了你的动态", account.getUserId(),
                account.getUserName(), account.getUserImg(), bean.authorId,
                bean.authorName, bean.authorImg, dynamicImg,
                "", bean.dynamicId, bean.dynamicType, bean.text,
                "", bean.starName, "", "0");
        String callBackStr = account.getUserName() + "点赞了你的动态";
        // Delivered to the author id, matching the `toUserID` written above.
        CommonApi.sendLikeDynamic(bean.authorId, contentMsg, callBackStr, null);
    }


    //封装点赞评论发送消息的方法
    public static void sendLikeComment(DynamicBean bean, String commentId, String commentText) {
        Account account = AccountManager.getInstance().current();
        // Same cover-image choice as the post-like senders.
        String dynamicImg = !TextUtils.isEmpty(bean.dynamicImgs) ? bean.dynamicImgs.split(",")[0] : bean.authorImg;
        // Marked `isReply` "1" with the liked comment's id and text in the source slots, while the
        // recipient fields still name the post author.
        String contentMsg = JrMessageUtils.likeOrCommentJsonStr(account.getUserName() + "点赞了你的评论", account.getUserId(),
                account.getUserName(), account.getUserImg(), bean.authorId,
                bean.authorName, bean.authorImg, dynamicImg,
                "", bean.dynamicId, bean.dynamicType, bean.text,
                commentId, bean.starName, commentText, "1");
        String callBackStr = account.getUserName() + "点赞了你的评论";
        // Recipient is `bean.authorId`, the same value written as `toUserID`.
        CommonApi.sendLikeComment(bean.authorId, contentMsg, callBackStr, null);
    }


    //封装点赞评论发送消息的方法
    public static void sendLikeComment(DynamicDetailBean bean, String sourceCommentID, String toUserID, String toUserName, String toHeadImg, String commentText) {
        Account account = AccountManager.getInstance().current();
        // Same first-image-or-avatar rule as the other senders.
        String dynamicImg = !TextUtils.isEmpty(bean.getDynamicImgs()) ? bean.getDynamicImgs().split(",")[0] : bean.getCreateUserImg();
        // Unlike the `DynamicBean` overload, the recipient is supplied explicitly, so the
        // comment's author can differ from the post's creator.
        String contentMsg = JrMessageUtils.likeOrCommentJsonStr(account.getUserName() + "点赞了你的评论", account.getUserId(),
                account.getUserName(), account.getUserImg(), toUserID,
                toUserName, toHeadImg, dynamicImg,
                "", bean.getId(), bean.getDynamicType(), bean.getDynamicText(),
                sourceCommentID, bean.getStarName(), commentText, "1");
        String callBackStr = account.getUserName() + "点赞了你的评论";
        // The message goes to `toUserID`, the same id placed in the payload.
        CommonApi.sendLikeComment(toUserID, contentMsg, callBackStr, null);
    }


    //封装回复评论发送消息的方法
    public static void sendReplyComment(String userId, String userName, String headImg, DynamicDetailBean bean, String commentId, String commentText, String sourceText) {
        Account account = AccountManager.getInstance().current();
        // Same first-image-or-avatar rule as the other senders.
        String dynamicImg = !TextUtils.isEmpty(bean.getDynamicImgs()) ? bean.getDynamicImgs().split(",")[0] : bean.getCreateUserImg();
        String cbStr = account.getUserName() + "回复了你的评论";
        // Here `commentText` carries the new reply and `sourceText` fills `sourceCommentText`, the
        // comment being answered; `commentId` is stored as `sourceCommentID`.
        String contentMsg = JrMessageUtils.likeOrCommentJsonStr(account.getUserName() + "回复了你的评论", account.getUserId(),
                account.getUserName(), account.getUserImg(), userId,
                userName, headImg, dynamicImg,
                commentText, bean.getId(), bean.getDynamicType(), bean.getDynamicText(),
                commentId, bean.getStarName(), sourceText, "1");
        // Replies go through the same CommonApi endpoint as new comments, with the replied-to user
        // as recipient.
        CommonApi.sendAddComment(userId, contentMsg, cbStr, null);
    }

    //发送评论消息
    public static void sendAddComment(DynamicDetailBean bean, String commentId, String commentText) {
        Account account = AccountManager.getInstance().current();
        String dynamicImg = !TextUtils.isEmpty(bean.getDynamicImgs()) ? bean.getDynamicImgs().split(",")[0] : bean.getCreateUserImg();
        // One string serves as both the payload `content` and the label passed to CommonApi.
        String cbStr = account.getUserName() + "评论了你的动态";
        // A top-level comment: `isReply` is "0" and `sourceCommentText` is "", yet `commentId` is
        // still placed in `sourceCommentID`.
        String contentMsg = JrMessageUtils.likeOrCommentJsonStr(cbStr, account.getUserId(),
                account.getUserName(), account.getUserImg(), bean.getCreateUser(),
                bean.getCreateUserName(), bean.getCreateUserImg(), dynamicImg,
                commentText, bean.getId(), bean.getDynamicType(), bean.getDynamicText(),
                commentId, bean.getStarName(), "", "0");
        // Recipient is the post creator, the same id written as `toUserID`.
        CommonApi.sendAddComment(bean.getCreateUser(), contentMsg, cbStr, null);
    }


    /**
     * 发送关注消息
     */
    public static void sendConcernUser(String targetId) {
        // The follower's identity is read from the current account, like the other social senders.
        Account account = AccountManager.getInstance().current();
        // The payload's `content` and the label built next use the same text.
        String contentMsg = concernJsonStr(account.getUserName() + "关注了你", account.getUserId(), account.getUserName(), account.getUserImg());
        String callBackStr = account.getUserName() + "关注了你";
        CommonApi.sendConcernUser(targetId, contentMsg, callBackStr, null);
    }

    /**
     * 封装禁言发送消息的方法
     */
    public static void sendStarMute(String targetId, String starName, String starId, String banTime) {
        // System-notice senders do not consult the current account; every field comes from the
        // arguments.
        String contentMsg = starMuteJsonStr(starName, starId, banTime);
        // The label matches the builder's fixed title.
        String cbStr = "你在群内被禁言";
        CommonApi.sendSystemNotice(targetId, contentMsg, cbStr, null);
    }


    /**
     * 封装禁言解除消息的方法
     */
    public static void sendRelieveStarMute(String targetId, String starName, String starId) {
        String conStr = JrMessageUtils.starMuteRelieveJsonStr(starName, starId);
        String cbstr = "你的禁言被解除";
        CommonApi.sendSystemNotice(targetId, conStr, cbstr, null);
    }

    /**
     * 封装聊天室中禁言消息的发送方法
     */
    public static void sendGroupMute(String targetid, String chatroomName, String chatroomId, String starName, String banTime) {
        // Chatroom ban payload, type "12".
        String contentMsg = groupMuteJsonStr(chatroomName, chatroomId, starName, banTime);
        // The label text differs slightly from the payload's fixed title.
        String cbStr = "你在聊天室内被禁言";
        CommonApi.sendSystemNotice(targetid, contentMsg, cbStr, null);
    }


    /**
     * 封装聊天室中解除禁言消息的发送方法
     */
    public static void sendRelieveGroupMute(String targetId, String chatroomName, String chatroomId, String starName) {
        // Type "14" payload; shares its label text with `sendRelieveStarMute`.
        String conStr = JrMessageUtils.groupMuteRelieveJsonStr(chatroomName, chatroomId, starName);
        String cbstr = "你的禁言被解除";
        CommonApi.sendSystemNotice(targetId, conStr, cbstr, null);
    }


    /**
     * 封装嘉宾身份解除的发送方法
     */
    public static void sendRelieveGuest(String targetId, String starName, String starId) {
        // Type "5" payload; the label matches its title.
        String conStr = JrMessageUtils.guestRelieveJsonStr(starName, starId);
        String callBackStr = "嘉宾身份解除";
        CommonApi.sendSystemNotice(targetId, conStr, callBackStr, null);
    }

    /**
     * 封装动态选入精华的发送方法
     *
     * @param targetId
     */
    public static void sendDynamicInElite(String targetId, String starName, String detailId, String title, String content) {
        // `title` is forwarded into the payload's `dynamicType` key by the builder.
        String conStr = JrMessageUtils.dynamicInEliteJsonStr(starName, detailId, title, content);
        String cbStr = "动态选入精华";
        CommonApi.sendSystemNotice(targetId, conStr, cbStr, null);
    }

    /**
     * 封装动态移出精华的发送方法
     *
     * @param targetId
     */
    public static void sendDynamicOutElite(String targetId, String starName, String detailId, String title, String content) {
        String conStr = JrMessageUtils.dynamicOutEliteJsonStr(starName, detailId, title, content);
        // The label wording differs from the builder's fixed title text.
        String cbStr = "动态移除精华";
        CommonApi.sendSystemNotice(targetId, conStr, cbStr, null);
    }


    /**
     * 封装动态被删除的发送方法
     *
     * @param targetId
     */
    public static void sendDynamicDelete(String targetId, String starName, String detailId, String content) {
        // Type "9" payload; the label matches its title.
        String conStr = JrMessageUtils.dynamicDeleteJsonStr(starName, detailId, content);
        String cbStr = "动态被删除";
        CommonApi.sendSystemNotice(targetId, conStr, cbStr, null);
    }

    /**
     * 封装评论被删除的发送方法
     *
     * @param targetId
     */
    public static void sendCommentDelete(String targetId, String starName, String detailId, String content) {
        // `detailId` is written as `dynamicId` and `content` as `commentText`.
        String conStr = JrMessageUtils.commentDeleteJsonStr(starName, detailId, content);
        String callBackStr = "评论被删除";
        CommonApi.sendSystemNotice(targetId, conStr, callBackStr, null);
    }


    /**
     * 封装成为聊天室房主的发送方法
     *
     * @param targetId
     */
    public static void sendBecomeHostJsonStr(String targetId, String chatroomName, String chatroomId) {
        // Type "13" payload; the label matches its title.
        String conStr = JrMessageUtils.becomeHostJsonStr(chatroomName, chatroomId);
        String callBackStr = "你成为了聊天室房主";
        CommonApi.sendSystemNotice(targetId, conStr, callBackStr, null);
    }

    /**
     * 封装聊天室成员被移除的发送方法
     *
     * @param targetId
     */
    public static void sendOutGroup(String targetId, String chatroomName, String starName) {
        // The payload always carries the chatroom title; only the label varies.
        String conStr = JrMessageUtils.outGroupJsonStr(chatroomName, starName);
        // An empty or null `starName` picks the group-chat label, any other value the chatroom
        // one; e.g. starName "" gives "你被移出群聊".
        String callBackStr = TextUtils.isEmpty(starName) ? "你被移出群聊" : "你被移出聊天室";
        CommonApi.sendSystemNotice(targetId, conStr, callBackStr, null);
    }

    /*---------------------------------------融云 IM 主动发送消息的方法------------------------------*/
    //群聊通知
    public static void sendGroupNotification(String targetId, String content, IRongCallback.ISendMessageCallback sendMessageCallback) {
        // Wraps the text in Rong IM's information-notification content, the kind typically shown
        // as a grey system line rather than a user bubble.
        InformationNotificationMessage messageContent = InformationNotificationMessage.obtain(content);
        // `GROUP` type means `targetId` is taken as a group id.
        Message message = Message.obtain(targetId, Conversation.ConversationType.GROUP, messageContent);
        // The two empty strings fill Rong IM's push-content and push-data arguments; success or
        // failure is reported only through the caller's callback.
        RongIM.getInstance().sendMessage(message, "", "", sendMessageCallback);
    }

    // 私聊通知
    public static void sendPrivateNotification(String targetId, String content, IRongCallback.ISendMessageCallback sendMessageCallback) {
        // Same content wrapping as the group variant.
        InformationNotificationMessage messageContent = InformationNotificationMessage.obtain(content);
        // `PRIVATE` type means `targetId` is taken as the other user's id.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent);
        // Same send call as the group version; results reach the caller only through the callback
        // passed in.
        RongIM.getInstance().sendMessage(message, "", "", sendMessageCallback);
    }
}
