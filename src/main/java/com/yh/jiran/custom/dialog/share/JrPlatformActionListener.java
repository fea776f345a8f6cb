/*
 * Reports the outcome of a ShareSDK share to the user as a toast for success, failure or
 * cancellation. Each outcome has a fixed message shown with the context passed at construction.
 * The platform, the action code and the result data are ignored.
 */
package com.yh.jiran.custom.dialog.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.yh.core.utils.ToastUtil;

import java.util.HashMap;

public class JrPlatformActionListener implements PlatformActionListener {

    private Context mContext;

    public JrPlatformActionListener(Context context){
        mContext = context;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtil.show(mContext, "分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.show(mContext, "分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.show(mContext, "分享已取消");
    }
}
