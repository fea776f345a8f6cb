/*
 * Stateless static helpers, each building an ARouter request for one route path, attaching extras
 * and navigating. The extra keys must match what the target screens read. The forward-pick helpers
 * reduce both bean types to a dynamic id before building one shared request.
 */
package com.yh.jiran.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;

import java.util.ArrayList;

/**
 * The app's common jumps, each to its route with the extras that the screen reads.
 */
public class Jumper {

    /** Dynamic type of a forward; its link is the source's (the s-prefixed fields). */
    private static final String DYNAMIC_TYPE_FORWARD = "2";

    /**
     * Same key and meaning as UserMutualActivity.MUTUAL_USER_ID.
     */
    public static void toUserHome(String userId) {
        ARouter.getInstance().build("/user/UserActivity").withString("mLookUserId", userId).navigation();
    }

    /**
     * Opens a star by id under the "mStarId" key; UserStarsFragment rows call this.
     */
    public static void toStarHome(String starId) {
        ARouter.getInstance().build("/star/StarHomeActivity").withString("mStarId", starId).navigation();
    }

    /** Type "1" opens the dynamic's own detail, any other type the forward detail. */
    public static void toDynamicHome(String dynamicId, String dynamicType, boolean toComment) {
        // TextUtils.equals is null-safe, so a null type opens the forward detail.
        ARouter.getInstance().build(TextUtils.equals("1", dynamicType) ? "/dynamic/DynamicConnateActivity" : "/dynamic/DynamicForwardActivity")
                .withString("mDynamicId", dynamicId)
                .withBoolean("mToComment", toComment)
                .navigation();
    }

    public static void toDynamicLink(DynamicBean dynamic) {
        // E.g. type "2" sends sLinkUrl and sLinkTitle, while type "1" or null sends linkUrl and
        // linkTitle; isLiked counts only when it is exactly "1".
        boolean forward = TextUtils.equals(DYNAMIC_TYPE_FORWARD, dynamic.dynamicType);
        toDynamicLink(dynamic.dynamicId, dynamic.dynamicType, forward ? dynamic.sLinkUrl : dynamic.linkUrl,
                forward ? dynamic.sLinkTitle : dynamic.linkTitle, dynamic.comment, TextUtils.equals("1", dynamic.isLiked));
    }

    public static void toDynamicLink(String dynamicId, String dynamicType, String url, String title, int comment, boolean isLiked) {
        ARouter.getInstance().build("/common/DynamicLinkActivity")
                .withString("mDynamicId", dynamicId)
                .withString("mDynamicType", dynamicType)
                .withString("mUrl", url)
                .withString("mTitle", title)
                .withInt("mComment", comment)
                .withBoolean("mIsLiked", isLiked)
                .navigation();
    }

    /** Picks a star to forward the dynamic into; the list at loc and position hears of it. */
    public static void toForwardStarPick(DynamicBean dynamic, DynamicLoc loc, int position) {
        toForwardStarPick(dynamic.dynamicId, loc, position);
    }

    public static void toForwardStarPick(DynamicDetailBean dynamic, DynamicLoc loc, int position) {
        toForwardStarPick(dynamic.getId(), loc, position);
    }

    /**
     * Both public overloads end here with the dynamic's id.
     */
    private static void toForwardStarPick(String dynamicId, DynamicLoc loc, int position) {
        ARouter.getInstance().build("/star/StarPickActivity")
                .withString("mDynamicId", dynamicId)
                .withSerializable("mDynamicLoc", loc)
                .withInt("mPosition", position)
                .navigation();
    }

    public static void toPhotoView(String url) {
        // A single URL becomes a one-item list opened at index 0, the form that
        // PhotoViewActivity's extras take.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        ARouter.getInstance().build("/common/PhotoViewActivity")
                .withStringArrayList("mUrls", urls)
                .withInt("mPosition", 0)
                .navigation();
    }

    /**
     * All four values are passed through as strings, unchanged.
     */
    public static void toH5Link(String url, String title, String type, String id) {
        ARouter.getInstance().build("/common/H5LinkActivity")
                .withString("mUrl", url)
                .withString("mTitle", title)
                .withString("mType", type)
                .withString("mId", id)
                .navigation();
    }
}
