/*
 * Drives both phone login and phone binding from one screen, chosen by the mBind extra. Both
 * buttons dispatch to the presenter, which reads the phone, code and public key through the
 * getters and reports back through showSend and login. In bind mode, login only stores the new
 * phone on the current account and notifies settings. In login mode, it decrypts the returned
 * token with the locally stored private key and replaces the single current-account row before
 * routing. next picks the follow-up screen from the portrait, nickname and alreadyExisted.
 */
package com.yh.jiran.module.login.view;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SpUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.encrypt.RSAEncrypt;
import com.yh.jiran.eventbus.SettingRefreshEvent;
import com.yh.jiran.greendao.AccountDao;
import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.login.LoginContract;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.model.entity.LoginData;
import com.yh.jiran.module.login.presenter.LoginPresenter;
import com.yh.jiran.utils.Consts;
import com.yh.jiran.utils.VersionUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone login, or with mBind the binding of a phone to the current account; with mSelfFinish a
 * binding just closes the screen, otherwise it goes on as login does.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends MvpActivity implements LoginContract.LoginView {

    private boolean mBind, mSelfFinish;
    private EditText edtPhone, edtCode;
    private LoginContract.LoginPresenter mPresenter;

    @Override
    protected int setContent() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both extras default to false, so a plain navigation opens ordinary login, which
        // continues to the next screen.
        mBind = getIntent().getBooleanExtra("mBind", false);
        mSelfFinish = getIntent().getBooleanExtra("mSelfFinish", false);
        mPresenter = new LoginPresenter(this);
        edtPhone = findViewById(R.id.edt_phone);
        edtCode = findViewById(R.id.edt_code);
        ((TextView) findViewById(R.id.tv_title)).setText(mBind ? "绑定手机号" : "手机号登录");
        TextView btnLogin = findViewById(R.id.btn_login);
        btnLogin.setText(mBind ? "绑定" : "登录");
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (mBind) mPresenter.getBindCode();
            else mPresenter.getLoginCode();
        });
        btnLogin.setOnClickListener(v -> {
            if (mBind) mPresenter.bindPhone();
            else mPresenter.login();
        });
    }

    @Override
    public String getPhone() {
        return edtPhone.getText().toString().trim();
    }

    @Override
    public String getVeriCode() {
        return edtCode.getText().toString().trim();
    }

    @Override
    public String getPublicKey() {
        // Reads the stored "public" key, or "" when none is stored. The same value is saved into
        // the new account row below.
        return SpUtil.getString(this, "public", "");
    }

    @Override
    public void showSend() {
        ToastUtil.show(this, "验证码已发送");
    }

    @Override
    public void login(LoginData data) {
        AccountDao accountDao = DbManager.getInstance().getAccountDao();
        if (mBind) {
            Account account = AccountManager.getInstance().current();
            // Bind mode takes the phone from the response and updates the existing row in place,
            // keeping the token and keys already stored there.
            account.setUserPhone(data.data.userPhone);
            accountDao.update(account);
            // Subscribers on the default EventBus receive SettingRefreshEvent and can redisplay
            // the changed phone.
            EventBus.getDefault().post(new SettingRefreshEvent());
            if (!mSelfFinish) {
                next(account.getUserImg(), account.getUserName(), account.getAlreadyExisted());
            }
        } else {
            String privateKey = SpUtil.getString(this, "private", "");
            String token = "";
            try {
                // The token arrives as Base64 text. It is decoded to bytes, decrypted with the RSA
                // private key rebuilt from the stored string, and then kept as a String.
                token = new String(RSAEncrypt.decrypt(RSAEncrypt.loadPrivateKeyByStr(privateKey), Base64.decode(data.token, Base64.DEFAULT)));
            } catch (Exception e) {
                // A failure in key loading, decoding or decryption shows a toast and returns
                // before the database is touched or the screen is closed, so the user can try
                // again.
                e.printStackTrace();
                ToastUtil.show(this, "登录失败");
                return;
            }
            // Deleting before inserting keeps exactly one row under CURRENT_ACCOUNT_ID, so the
            // insert never collides with an earlier login's row.
            accountDao.deleteByKey(Consts.CURRENT_ACCOUNT_ID);
            accountDao.insert(new Account(Consts.CURRENT_ACCOUNT_ID, data.data.id, data.data.userName,
                    data.data.userPhone, data.data.userWx, data.data.userImg, data.data.userSex,
                    data.data.userIntroduct, data.data.numJoinStars, data.alreadyExisted,
                    data.data.rongcloudToken, token, data.publicKey, getPublicKey(), privateKey,
                    "", "", "", "", ""));
            VersionUtils.updateVersionCode(this);
            SpUtil.putBoolean(this, "isFirst", false);
            // Only accounts that already carry a userWx continue through next. The others go to
            // WeChat binding first.
            if (TextUtils.isEmpty(data.data.userWx)) { // 需要绑定微信
                ARouter.getInstance().build("/login/WxBindActivity").navigation();
            } else {
                next(data.data.userImg, data.data.userName, data.alreadyExisted);
            }
        }
        // Both branches reach this line after their navigation, so the screen leaves the back
        // stack. Only the decrypt failure above skips it.
        finish();
    }

    /**
     * Example: with an empty userImg and userName "手机用户_8", the route is InfoActivity. With an
     * image or any other name, alreadyExisted true leads to HomeActivity and false to
     * RecStarActivity.
     */
    private void next(String userImg, String userName, boolean alreadyExisted) {
        boolean defaultName = userName.startsWith("微信用户_") || userName.startsWith("手机用户_");
        ARouter.getInstance()
                .build(TextUtils.isEmpty(userImg) && defaultName
                        ? "/login/InfoActivity"
                        : alreadyExisted ? "/main/HomeActivity" : "/login/RecStarActivity")
                .navigation();
    }
}
