/*
 * Share targets; ShareManager.shareData maps WEICHAT, WEICHAT_MOMENTS, QQ and SINA_WEIBO to
 * platforms.
 */
package com.yh.jiran.custom.dialog.share;

public enum PlatformType {
    WEICHAT, WEICHAT_MOMENTS, QQ, QQ_ZONE, SINA_WEIBO, FACEBOOK
}
