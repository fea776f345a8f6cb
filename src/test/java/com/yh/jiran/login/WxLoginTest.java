package com.yh.jiran.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.yh.core.utils.SpUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.LaunchActivity;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.view.LoginActivity;
import com.yh.jiran.module.login.view.WxLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    /** A launch after the guide: the launch keeps its key pair and, as isFirst, routes to WeChat login. */
    static Activity openWxLogin() {
        AppHost.server();
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), LaunchActivity.NEED_GUIDE, false);
        AppHost.start(LaunchActivity.class, new Intent());
        AppHost.idleFor(LaunchActivity.LAUNCH_TIME);
        return AppHost.startNext();
    }

    /** WeChat login from the launch as a new WeChat user; returns the screen that it asks for next. */
    static Activity weChatLogin(String wxUserId, String name) {
        System.setProperty("sharesdk.userId", wxUserId);
        System.setProperty("sharesdk.userName", name);
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
        Activity login = openWxLogin();
        assertTrue(login instanceof WxLoginActivity);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        login.findViewById(R.id.btn_wechat_login).performClick();
        AppHost.await(login::isFinishing);
        return AppHost.startNext();
    }

    @Test
    public void weChatLoginStoresTheAccountThenAsksForAPhone() {
        Activity next = weChatLogin("wx-login-1", "小明");
        Account account = AccountManager.getInstance().current();
        assertEquals("小明", account.getUserName());
        assertEquals("wx-login-1", account.getUserWx());
        // the server sealed the token with the launch's public key; the private key opened it
        assertEquals(32, account.getToken().length());
        assertFalse(SpUtil.getBoolean(next, LaunchActivity.IS_FIRST, true));
        assertTrue(next instanceof LoginActivity && next.getIntent().getBooleanExtra("mBind", false));
    }

    /** An unticked agreement box only shows its message, for WeChat and for phone login. */
    @Test
    public void uncheckedAgreementOnlyShowsItsMessage() {
        Activity login = openWxLogin();
        login.findViewById(R.id.btn_wechat_login).performClick();
        assertEquals("请阅读并同意《1号群用户协议手册》", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        AppHost.idleFor(100);
        login.findViewById(R.id.tv_phone_login).performClick();
        assertEquals("请阅读并同意《1号群用户协议手册》", ShadowToast.getTextOfLatestToast());
        AppHost.idleFor(1000);
        assertFalse(login.isFinishing());
        assertNull(AppHost.startNext());
        assertNull(AccountManager.getInstance().current());
    }
}
