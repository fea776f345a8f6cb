/*
 * Lets a signed-in user link a WeChat account, or skip that step, and then sends them on to the
 * next screen. A click on the bind view either reuses a still-valid ShareSDK authorization or
 * starts a new one. The listener's results are posted to PlatformHandler, which shows a toast and,
 * on success, passes the unionid to bindWx. bindWx sends the unionid to the server. On a zero code
 * it updates the stored current account and the RongCloud user cache, and next() then picks the
 * route and finishes. Skipping goes straight to next().
 */
package com.yh.jiran.module.login.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.eventbus.SettingRefreshEvent;
import com.yh.jiran.greendao.AccountDao;
import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.model.entity.LoginData;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Consts;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/WxBindActivity")
public class WxBindActivity extends MvpActivity {
    private static final int MSG_WECHAT_COMPLETE = 1;
    private static final int MSG_WECHAT_ERROR = 2;
    private static final int MSG_WECHAT_CANCEL = 3;

    /**
     * Created while the activity is constructed, so the no-argument Handler constructor binds it
     * to that thread's looper (the main thread), whatever thread the ShareSDK callbacks arrive on.
     */
    private PlatformHandler mHandler = new PlatformHandler(this);

    private static class PlatformHandler extends Handler {
        /**
         * Held weakly so that a message still queued does not keep a destroyed activity in memory.
         */
        private WeakReference<Context> reference;

        public PlatformHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            WxBindActivity activity = (WxBindActivity) reference.get();
            // The activity may already be gone when the message arrives
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WECHAT_COMPLETE:
                    ToastUtil.show(activity, "授权成功");
                    // obj is the array built in onComplete: index 0 is the Platform and index 1 is
                    // the user-info map, which is not read here.
                    Object[] objs = (Object[]) msg.obj;
                    Platform platform = (Platform) objs[0];

                    PlatformDb db = platform.getDb();

                    // Only the WeChat platform leads to a bind; any other platform name just shows
                    // the success toast.
                    if (platform.getName().equals(Wechat.NAME)) {
                        activity.bindWx(db.get("unionid"));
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
        return R.layout.activity_wx_bind_layout;
    }

    @Override
    protected void onDestroy() {
        // Clears the listener on the platform object returned by ShareSDK, so later authorization
        // results no longer call back into this destroyed activity.
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_jump, R.id.bind_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump: // 跳过
                next();
                break;
            case R.id.bind_wechat: // 绑定微信
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);

                if (!weChat.isClientValid()) { // 微信未安装
                    ToastUtil.show(this, getString(R.string.login_no_wechat));
                } else {
                    // With a still-valid authorization, the stored unionid is sent at once and no
                    // authorization flow is started.
                    if (weChat.isAuthValid()) { // 授权可用
                        PlatformDb platformDb = weChat.getDb();
                        bindWx(platformDb.get("unionid"));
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
                    // Its outcome arrives only through the listener set above, which is why the
                    // listener must be set before this call.
                    weChat.showUser(null);
                }

                break;
        }
    }

    private void bindWx(String id) {
        // The request body carries the single key userWx, holding the WeChat unionid.
        RequestBody body = BodyCreator.get("userWx", id);

        NetWorks
                .getLoginApiWithHeader()
                .bindWx(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown only for a live subscription; onNext and onError both
                        // hide it again.
                        if (!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(LoginData retData) {
                        hideLoading();

                        // A code of 0 is success; any other code shows the server's message and
                        // leaves the user on this screen to retry or skip.
                        if (retData.code == 0) {
                            // loadToDb runs before next() so that the updated row is already
                            // written when next() looks up the current account to choose its
                            // route.
                            loadToDb(retData);
                            next();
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

    private void next() {
        // Route: if the account has no image and its name starts with one of checkName's two
        // prefixes, go to InfoActivity; otherwise go to HomeActivity when alreadyExisted is set,
        // else RecStarActivity. For example, an empty image and a name beginning with the first
        // prefix make checkName false, so InfoActivity is chosen.
        Account account = AccountManager.getInstance().current();

        ARouter
                .getInstance()
                .build(TextUtils.isEmpty(account.getUserImg()) && !checkName(account.getUserName())
                        ? "/login/InfoActivity"
                        : account.getAlreadyExisted()
                        ? "/main/HomeActivity"
                        : "/login/RecStarActivity")
                .navigation();

        // Subscribers to SettingRefreshEvent are notified, then finish() removes this screen from
        // the back stack.
        EventBus.getDefault().post(new SettingRefreshEvent());

        finish();
    }

    /**
     * True only when the name starts with neither prefix; indexOf returns 0 only for a match at
     * the very start, so a prefix appearing later in the name still counts as absent. A null name
     * throws NullPointerException.
     */
    private boolean checkName(String name) {
        String weChatName = "微信用户_";
        String phoneName = "手机用户_";
        return name.indexOf(weChatName) != 0 && name.indexOf(phoneName) != 0;
    }

    private void loadToDb(LoginData retData) {
        AccountDao accountDao = DbManager.getInstance().getAccountDao();

        Account result = accountDao
                .queryBuilder()
                .where(AccountDao.Properties.Id.eq(Consts.CURRENT_ACCOUNT_ID))
                .build()
                .unique();

        // Only an existing current-account row is updated; if there is no row nothing is written,
        // yet the RongCloud cache below is still refreshed.
        if (result != null) {
            result.setUserId(retData.data.id);
            result.setUserName(retData.data.userName);
            result.setUserPhone(retData.data.userPhone);
            result.setUserWx(retData.data.userWx);
            result.setUserImg(retData.data.userImg);
            result.setUserSex(retData.data.userSex);
            result.setUserIntroduct(retData.data.userIntroduct);
            result.setNumJoinStars(retData.data.numJoinStars);
            result.setAlreadyExisted(retData.alreadyExisted);
            result.setRongCloudToken(retData.data.rongcloudToken);
            result.setPublicKey(retData.publicKey);

            accountDao.update(result);
        }

        // 更新 RongCloud 用户信息
        Uri url = !TextUtils.isEmpty(retData.data.userImg) ? Uri.parse(retData.data.userImg) : null;
        // An empty or null image gives a null portrait Uri instead of being parsed.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(retData.data.id, retData.data.userName, url));
    }

}
