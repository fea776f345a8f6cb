/*
 * Mutable pair of a share target and ShareSDK parameters, consumed by ShareManager.shareData.
 */
package com.yh.jiran.custom.dialog.share;

import cn.sharesdk.framework.Platform;

public class ShareData {
    public PlatformType type;
    public Platform.ShareParams params;
}
