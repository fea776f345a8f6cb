package com.yh.jiran.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.view.InfoActivity;
import com.yh.jiran.module.login.view.LoginActivity;
import com.yh.jiran.module.login.view.RecStarActivity;
import com.yh.jiran.module.login.view.WxBindActivity;
import com.yh.server.JrServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Types the phone, asks for a code and types the code that the server texted, or a wrong one. */
    private static void enterCode(Activity login, String phone, boolean wrong) {
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        login.findViewById(R.id.btn_send).performClick();
        // The code is read only after the send toast, because smsCode(phone) has nothing for the
        // phone until the server has handled the request.
        AppHost.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.edt_code)).setText(AppHost.server().smsCode(phone).substring(wrong ? 1 : 0));
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Phone login of a new number, then WeChat binding (the account has none), then the profile step. */
    @Test
    public void phoneLoginThenWeChatBinding() {
        Activity wx = WxLoginTest.openWxLogin();
        ((CheckBox) wx.findViewById(R.id.check_box)).setChecked(true);
        // The agreement box is ticked first; without it the phone link only shows a toast.
        wx.findViewById(R.id.tv_phone_login).performClick();
        Activity login = AppHost.startNext();
        assertTrue(login instanceof LoginActivity);
        enterCode(login, "13900000001", false);
        AppHost.await(login::isFinishing);

        Account account = AccountManager.getInstance().current();
        assertEquals("13900000001", account.getUserPhone());
        assertEquals("手机用户_0001", account.getUserName());
        // A token of 32 characters shows that the launch's private key opened what the server
        // sealed.
        assertEquals(32, account.getToken().length());
        Activity bind = AppHost.startNext();
        assertTrue(bind instanceof WxBindActivity);

        System.setProperty("sharesdk.userId", "wx-phone-1");
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
        bind.findViewById(R.id.bind_wechat).performClick();
        AppHost.await(bind::isFinishing);
        assertEquals("wx-phone-1", AccountManager.getInstance().current().getUserWx());
        assertTrue(AppHost.startNext() instanceof InfoActivity);
    }

    /** Binding after WeChat login: a wrong code is refused and the screen stays; the right one binds and goes on. */
    @Test
    public void phoneBindingAfterWeChatLogin() {
        // The screen that the WeChat login asks for next is the phone screen in binding mode.
        Activity login = WxLoginTest.weChatLogin("wx-bind-1", "阿强");
        enterCode(login, "13900000002", true);
        AppHost.await(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // The taps in the first enterCode turned off ButterKnife's debounce flag until a posted
        // task sets it back; running the looper on lets the next taps register.
        AppHost.idleFor(100);
        enterCode(login, "13900000002", false);
        AppHost.await(login::isFinishing);
        assertEquals("13900000002", AccountManager.getInstance().current().getUserPhone());
        assertTrue(AppHost.startNext() instanceof RecStarActivity);
    }

    /** From the app's phone check (mBind and mSelfFinish): the phone is bound and the screen only closes. */
    @Test
    public void bindingOnDemandOnlyCloses() {
        AppHost.signIn("wx-bind-2", "阿亮");
        // A one-element array, so the lambda can record the call.
        boolean[] ran = new boolean[1];
        AccountManager.getInstance().requestPhoneBind(() -> ran[0] = true);
        Activity login = AppHost.startNext();
        // With no phone on the account, the check opens the phone screen and holds the callback
        // back.
        assertFalse(ran[0]);
        enterCode(login, "13900000003", false);
        AppHost.await(login::isFinishing);
        assertNull(AppHost.startNext());
        AccountManager.getInstance().requestPhoneBind(() -> ran[0] = true);
        // Now that the phone is bound, the same check runs the callback at once.
        assertTrue(ran[0]);
    }
}
