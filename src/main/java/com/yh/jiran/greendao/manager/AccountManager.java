package com.yh.jiran.greendao.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SpUtil;
import com.yh.core.utils.im.ActivityManager;
import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.utils.Consts;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import io.rong.imkit.RongIM;

/**
 * 当前账号: the signed-in account is the account_info row whose id is Consts.CURRENT_ACCOUNT_ID
 * (login deletes and re-inserts that row).
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in account, or null before the first login.
     */
    public Account current() {
        return DbManager.getInstance().getAccountDao().load(Consts.CURRENT_ACCOUNT_ID);
    }

    /**
     * Runs the action when the current account has a bound phone; otherwise opens phone binding.
     */
    public void requestPhoneBind(Runnable action) {
        Account account = current();
        if (account != null && !TextUtils.isEmpty(account.getUserPhone())) {
            action.run();
        } else {
            ARouter.getInstance().build("/login/LoginActivity")
                    .withBoolean("mBind", true)
                    .withBoolean("mSelfFinish", true)
                    .navigation();
        }
    }

    /**
     * 清除微信授权
     */
    public void removeWxAuth() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat != null && wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
    }

    /**
     * 退出登录 (e.g. when the token is rejected): the next start shows login again, WeChat auth
     * and the IM connection are dropped, every activity is closed and WeChat login opens. The
     * account row stays until the next login replaces it.
     */
    public void logout(Context context) {
        if (context != null) {
            SpUtil.putBoolean(context, "isFirst", true);
        }
        removeWxAuth();
        RongIM.getInstance().logout();
        ActivityManager.finishAll();
        ARouter.getInstance().build("/login/WxLoginActivity").navigation();
    }
}
