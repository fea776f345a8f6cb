/*
 * Signs a user in with WeChat once the agreement box is ticked, and also offers phone login and
 * the agreement page. A WeChat click either reads the profile from a still-valid ShareSDK
 * authorization or starts a new one. The handler copies the returned profile into the m-prefixed
 * fields, maps gender to "1" or "2" and calls bindWx. bindWx posts the profile together with the
 * stored public key. On a zero code, wxLogin decrypts the returned token with the stored private
 * key and replaces the stored current account. It then routes to phone binding, InfoActivity,
 * HomeActivity or RecStarActivity, and finishes.
 */
package com.yh.jiran.module.login.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SpUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.encrypt.RSAEncrypt;
import com.yh.jiran.greendao.AccountDao;
import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.model.entity.LoginData;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Consts;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.VersionUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.RequestBody;

@Route(path = "/login/WxLoginActivity")
public class WxLoginActivity extends MvpActivity {
    /**
     * WeChat login and phone login both stay blocked while this box is unchecked.
     */
    @BindView(R.id.check_box)
    CheckBox checkBox;

    private static final int MSG_WECHAT_COMPLETE = 1;
    private static final int MSG_WECHAT_ERROR = 2;
    private static final int MSG_WECHAT_CANCEL = 3;

    /**
     * Bound to the main thread's looper, so handleMessage can safely touch views and fields
     * whatever thread ShareSDK calls back on.
     */
    private PlatformHandler mHandler = new PlatformHandler(this);

    /**
     * Written only by the handler after a fresh authorization; the cached-authorization path reads
     * PlatformDb directly and leaves these fields untouched.
     */
    private String mToken;
    private String mUserId;
    private String mName;
    private String mGender;
    private String mHeadImgUrl;

    private static class PlatformHandler extends Handler {
        private WeakReference<Context> reference;

        public PlatformHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            WxLoginActivity activity = (WxLoginActivity) reference.get();
            // The activity may already be gone when the message arrives
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WECHAT_COMPLETE:
                    ToastUtil.show(activity, "授权成功");
                    Object[] objs = (Object[]) msg.obj;
                    Platform platform = (Platform) objs[0];
                    PlatformDb db = platform.getDb();

                    if (platform.getName().equals(Wechat.NAME)) {
                        activity.mToken = db.getToken();
                        activity.mUserId = db.get("unionid");
                        activity.mName = db.getUserName();
                        activity.mGender = db.getUserGender();
                        activity.mHeadImgUrl = db.getUserIcon();

                        // Example: "m" becomes "1", while "f", null or any other value becomes
                        // "2".
                        if ("m".equals(activity.mGender)) {
                            activity.mGender = "1";
                        } else {
                            activity.mGender = "2";
                        }

                        activity.bindWx(activity.mHeadImgUrl, activity.mName, activity.mGender, activity.mUserId);
                        Log.d("TempLog", "WxActivity - handleMessage: userId == " + activity.mUserId
                                + ", name == " + activity.mName
                                + ", gender == " + activity.mGender + ", img == " + activity.mHeadImgUrl);
                    }
                    break;
                case MSG_WECHAT_ERROR:
                    ToastUtil.show(activity, "授权失败");
                    break;
                case MSG_WECHAT_CANCEL:
                    ToastUtil.show(activity, "授权已取消");
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int setContent() {
        return R.layout.activity_wechat_login_layout;
    }

    @Override
    protected void onDestroy() {
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null);
        super.onDestroy();
    }

    @OnClick({R.id.btn_wechat_login, R.id.tv_protocol, R.id.tv_phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat_login: // 微信登录
                if (!checkBox.isChecked()) {
                    // The click stops here, before ShareSDK is touched.
                    toastError("请阅读并同意《1号群用户协议手册》");
                    break;
                }

                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);

                if (!weChat.isClientValid()) { // 微信未安装
                    ToastUtil.show(this, getString(R.string.login_no_wechat));
                } else {
                    if (weChat.isAuthValid()) { // 授权可用
                        if (checkBox.isChecked()) {
                            PlatformDb platformDb = weChat.getDb();
                            // Applies the same gender mapping as the handler: "m" sends "1", and
                            // any other value sends "2".
                            bindWx(platformDb.getUserIcon(), platformDb.getUserName(),
                                    "m".equals(platformDb.getUserGender()) ? "1" : "2", platformDb.get("unionid"));
                        }
                        break;
                    }

                    if (weChat == null) {
                        return;
                    }

                    weChat.setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                            // showUser reports under the user-info action; callbacks for any other
                            // action are dropped.
                            if (action == Platform.ACTION_USER_INFOR) {
                                Message msg = Message.obtain();
                                msg.what = MSG_WECHAT_COMPLETE;
                                msg.obj = new Object[]{platform, hashMap};
                                mHandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int action, Throwable throwable) {
                            if (action == Platform.ACTION_USER_INFOR) {
                                mHandler.sendEmptyMessage(MSG_WECHAT_ERROR);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int action) {
                            if (action == Platform.ACTION_USER_INFOR) {
                                mHandler.sendEmptyMessage(MSG_WECHAT_CANCEL);
                            }
                        }
                    });

                    weChat.SSOSetting(false);  //设置false表示使用SSO授权方式
                    // The result comes back only through the listener set just above.
                    weChat.showUser(null);
                }
                break;
            case R.id.tv_phone_login: // 手机号登录
                if (checkBox.isChecked()) {
                    // Phone login replaces this screen, and finish() drops it from the back stack.
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    finish();
                } else {
                    toastError("请阅读并同意《1号群用户协议手册》");
                }
                break;
            case R.id.tv_protocol:
                // Opens the agreement as an in-app H5 page; reading it does not require the box to
                // be ticked.
                Jumper.toH5Link("https://portal.example/prod/mobile/#/m/userAgreement",
                        "一群用户协议手册", "protocol", "");
                break;
        }
    }

    private void bindWx(String userImg, String userName, String userSex, String unionID) {
        // extPubKey is the value saved under "public" in shared preferences; clientType and
        // registerType are fixed at "1" and "2".
        RequestBody body = BodyCreator.get(
                "clientType", "1",
                "extPubKey", SpUtil.getString(this, "public", ""),
                "registerType", "2",
                "userImg", userImg,
                "userName", userName,
                "userSex", userSex,
                "userWx", unionID
        );

        // Subscribed on the IO scheduler and observed on the main thread, so the loading view,
        // toasts and navigation in the observer all run on the UI thread.
        NetWorks
                .getLoginApi()
                .wxLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(LoginData retData) {
                        hideLoading();

                        // A code of 0 is success; any other code shows the server's message and
                        // leaves the user on this screen.
                        if (retData.code == 0) {
                            wxLogin(retData);
                        } else {
                            toastError(retData.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Network or parsing failures show the error toast with an empty message.
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void wxLogin(LoginData retData) {
        // If the token cannot be decrypted, no account is stored, the user stays here with a
        // failure toast, and the version and first-run values below are not written.
        if (!loadToDb(retData)) {
            toastError("登录失败");
            return;
        }

        VersionUtils.updateVersionCode(this);

        SpUtil.putBoolean(this, "isFirst", false);

        // An account with no phone number goes to LoginActivity with mBind set to true, instead of
        // following the normal route.
        if (TextUtils.isEmpty(retData.data.userPhone)) { // 需要绑定手机号码
            ARouter
                    .getInstance()
                    .build("/login/LoginActivity")
                    .withBoolean("mBind", true)
                    .navigation();
        } else {
            // Routes from the response itself rather than the database. No image plus a name
            // starting with one of checkName's prefixes leads to InfoActivity; otherwise
            // alreadyExisted picks HomeActivity, else RecStarActivity. For example, an empty image
            // and a name starting with the second prefix lead to InfoActivity.
            ARouter
                    .getInstance()
                    .build(TextUtils.isEmpty(retData.data.userImg) && !checkName(retData.data.userName)
                            ? "/login/InfoActivity"
                            : retData.alreadyExisted
                            ? "/main/HomeActivity"
                            : "/login/RecStarActivity")
                    .navigation();
        }

        finish();
    }

    /**
     * True only when the name starts with neither prefix (indexOf is 0 only for a match at the
     * start); a null name throws NullPointerException.
     */
    private boolean checkName(String name) {
        String weChatName = "微信用户_";
        String phoneName = "手机用户_";
        return name.indexOf(weChatName) != 0 && name.indexOf(phoneName) != 0;
    }

    /** Stores the account; false, with nothing stored, when the token can't be decrypted. */
    private boolean loadToDb(LoginData retData) {
        AccountDao accountDao = DbManager.getInstance().getAccountDao();
        // Both keys are read from shared preferences and are also copied into the new Account row
        // below.
        String publicKey = SpUtil.getString(this, "public", "");
        String privateKey = SpUtil.getString(this, "private", "");
        String token = "";

        try {
            // The server's token is Base64 text. It is decoded to bytes, RSA-decrypted with the
            // stored private key, and turned into a String with the platform default charset. Any
            // exception returns false before the database is touched.
            byte[] result = RSAEncrypt.decrypt(RSAEncrypt.loadPrivateKeyByStr(privateKey), Base64.decode(retData.token, Base64.DEFAULT));
            token = new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Deleting the current-account row first lets the insert succeed whether or not an earlier
        // sign-in left a row behind, so at most one row with this id exists.
        accountDao.deleteByKey(Consts.CURRENT_ACCOUNT_ID);

        // Arguments must follow the Account constructor's order: the decrypted token sits between
        // the RongCloud token and the server's public key, followed by the local public and
        // private keys and five empty strings.
        accountDao.insert(new Account(
                Consts.CURRENT_ACCOUNT_ID,
                retData.data.id,
                retData.data.userName,
                retData.data.userPhone,
                retData.data.userWx,
                retData.data.userImg,
                retData.data.userSex,
                retData.data.userIntroduct,
                retData.data.numJoinStars,
                retData.alreadyExisted,
                retData.data.rongcloudToken,
                token,
                retData.publicKey,
                publicKey,
                privateKey,
                "",
                "",
                "",
                "",
                ""));

        // 更新 RongCloud 用户信息
        Uri url = !TextUtils.isEmpty(retData.data.userImg) ? Uri.parse(retData.data.userImg) : null;
        // Refreshes RongCloud's cached user with the server id, the name, and a portrait Uri, or
        // null when there is no image.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(retData.data.id, retData.data.userName, url));
        return true;
    }

}
