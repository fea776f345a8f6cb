/*
 * Wraps ShareSDK so callers can share to a chosen platform with one call. The nested holder class
 * creates a single instance lazily on the first getInstance() call, and init() hands a context to
 * MobSDK. share() packs webpage fields into a ShareData and delegates to shareData(), which
 * resolves the platform from the type, attaches the listener and starts the share. The resolved
 * platform is kept in a field shared by all callers of the singleton.
 */
package com.yh.jiran.custom.dialog.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

public class ShareManager {

    /**
     * Each shareData call overwrites this field; a type the switch does not list leaves it as it
     * was.
     */
    private Platform mPlatform;

    /**
     * The JVM initializes Holder once, on first access, and does so thread-safely, so INSTANCE is
     * built exactly once.
     */
    private static class Holder {
        private static final ShareManager INSTANCE = new ShareManager();
    }

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return ShareManager.Holder.INSTANCE;
    }

    public void init(Context context) {
        MobSDK.init(context);
    }

    /**
     * 分享
     */
    public void share(PlatformType type, String url, String title, String titleUrl, String text,
                      String imgUrl, PlatformActionListener listener) {
        ShareData data = new ShareData();
        Platform.ShareParams params = new Platform.ShareParams();
        params.setUrl(url);
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setImageUrl(imgUrl);
        params.setShareType(Platform.SHARE_WEBPAGE);
        data.type = type;
        data.params = params;
        shareData(data, listener);
    }

    public void shareData(ShareData data, PlatformActionListener listener) {
        switch (data.type) {
            case QQ: {
                mPlatform = ShareSDK.getPlatform(QQ.NAME);
                break;
            }
            case WEICHAT: {
                mPlatform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            }
            case WEICHAT_MOMENTS: {
                mPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            }
            case SINA_WEIBO: {
                mPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            }
            default:
                break;
        }
        mPlatform.setPlatformActionListener(listener);
        mPlatform.share(data.params);
    }
}
