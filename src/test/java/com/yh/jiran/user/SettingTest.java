/*
 * Covers the settings screen after a phone sign-in. It logs in with a fresh phone number and SMS
 * code, opens settings from the me tab and checks the masked number and an unbound WeChat entry.
 * It binds WeChat under a chosen id and checks that tapping the phone asks for confirmation and
 * starts phone binding. Logout must finish settings and home, open WeChat login, drop the IM user
 * and set the "isFirst" flag.
 */
package com.yh.jiran.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SpUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.login.view.WxLoginActivity;
import com.yh.jiran.star.Stars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import io.rong.imkit.RongIM;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void phoneIsMaskedWeChatBindsAndLogoutReturnsToLogin() {
        AppHost.server();
        AppHost.launch();
        // Adding nanoTime modulo 100000000 keeps an 11-digit number that is new for each run. For
        // example, a remainder of 12345678 gives 13912345678.
        String phone = String.valueOf(13900000000L + System.nanoTime() % 100000000L);
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        Activity login = AppHost.startNext();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        login.findViewById(R.id.btn_send).performClick();
        // The code is fetched only after the screen reports it was sent, so the server has one
        // stored for this phone.
        AppHost.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.edt_code)).setText(AppHost.server().smsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        // A finishing login screen is the sign that the sign-in went through.
        AppHost.await(login::isFinishing);

        ARouter.getInstance().build("/main/HomeActivity").navigation();
        HomeActivity home = (HomeActivity) AppHost.startNext();
        home.findViewById(R.id.rb_user).performClick();
        // The me tab is a fragment, so pending transactions are run before tv_set is looked up in
        // its views.
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.tv_set).performClick();
        Activity setting = AppHost.startNext();
        // The middle four digits are masked: 13912345678 shows as 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), UserHomeTest.text(setting, R.id.tv_phone));
        assertEquals("未绑定", UserHomeTest.text(setting, R.id.tv_wechat));
        String wx = "w7-setting" + System.nanoTime();
        // The WeChat id is supplied through this system property, and any stored WeChat account is
        // removed first so the tap goes through a fresh authorization. The account's WeChat id is
        // then expected to equal this id.
        System.setProperty("sharesdk.userId", wx);
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
        setting.findViewById(R.id.tv_wechat).performClick();
        AppHost.await(() -> "已绑定".equals(UserHomeTest.text(setting, R.id.tv_wechat)));
        assertEquals(wx, AccountManager.getInstance().current().getUserWx());

        // a bound phone is changed after a confirmation, through phone binding
        AppHost.idleFor(1);
        // Earlier starts are cleared so the next started intent is the one caused by tapping the
        // phone.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        setting.findViewById(R.id.tv_phone).performClick();
        // Stars.confirm() gives the text of the confirmation dialog that was shown.
        assertEquals("确定要更换绑定的手机号？", Stars.confirm());
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(bind.getBooleanExtra("mBind", false) && bind.getBooleanExtra("mSelfFinish", false));

        String me = AccountManager.getInstance().current().getUserId();
        // The test waits for the IM connection under the signed-in user, so the null check after
        // logout proves that logout cleared it.
        AppHost.await(() -> me.equals(RongIM.getInstance().getCurrentUserId()));
        setting.findViewById(R.id.tv_logout).performClick();
        assertEquals("确定退出登录吗？", Stars.confirm());
        AppHost.await(() -> setting.isFinishing() && home.isFinishing());
        assertEquals(WxLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(RongIM.getInstance().getCurrentUserId());
        // Logout leaves "isFirst" set to true in shared preferences.
        assertTrue(SpUtil.getBoolean(setting, "isFirst", false));
    }
}
