/*
 * Builds ready-made ShareSDK parameter sets for group invitations and invitation images and sends
 * each through the ShareManager singleton. Each method fills a fresh ShareData with a target type
 * and a Platform.ShareParams, then calls shareData. shareData picks the platform from the type and
 * reports back through the given listener.
 */
package com.yh.jiran.custom.dialog.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.yh.jiran.module.star.model.entity.StarBean;

public class ShareCenter {

    /**
     * 邀请游客加入群
     */
    @Deprecated
    public static void inviteGuest(StarBean starBean,
                                   PlatformActionListener listener) {
        final ShareData data = new ShareData();
        final Platform.ShareParams params = new Platform.ShareParams();
        // The title is the creator's name plus the invite phrase; the text joins the group name
        // and its introduction with a full-width colon, e.g. "A：B".
        params.setTitle(starBean.getCreateUserName() + "邀请你加入群");
        params.setText(starBean.getStarName() + "：" +
                starBean.getStarIntroduct());
        params.setShareType(Platform.SHARE_WEBPAGE);
        // The link ends with the group's id, so each group gets its own invite page.
        params.setUrl("https://share.example/prod/mobile/#/m/star/invite/" + starBean.getId());
        params.setImageUrl(starBean.getStarImg());
        data.type = PlatformType.WEICHAT;
        data.params = params;
        ShareManager.getInstance().shareData(data, listener);
    }

    /**
     * 分享邀请图片至微信
     */
    public static void picToWeChat(String path,
                                   PlatformActionListener listener) {
        final ShareData data = new ShareData();
        final Platform.ShareParams params = new Platform.ShareParams();
        // Image shares use a local file path rather than a URL and set no title or text; the two
        // image methods differ only in target type.
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImagePath(path);
        data.type = PlatformType.WEICHAT;
        data.params = params;
        ShareManager.getInstance().shareData(data, listener);
    }

    /**
     * 分享邀请图片至朋友圈
     */
    public static void picToMoments(String path,
                                    PlatformActionListener listener) {
        final ShareData data = new ShareData();
        final Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImagePath(path);
        data.type = PlatformType.WEICHAT_MOMENTS;
        data.params = params;
        ShareManager.getInstance().shareData(data, listener);
    }
}
