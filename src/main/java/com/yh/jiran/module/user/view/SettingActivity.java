/*
 * Settings screen that shows whether a phone number and a WeChat account are bound to the current
 * account, and handles rebinding the phone, binding WeChat and logging out. Bind state is read
 * from the current Account and cached in two flags that click handling branches on. It is re-read
 * whenever a SettingRefreshEvent arrives. WeChat authorization goes through ShareSDK, whose
 * callbacks are forwarded to the main thread by a static Handler holding the activity weakly. A
 * successful bind writes the returned profile into the local account database and the RongIM user
 * cache.
 */
package com.yh.jiran.module.user.view;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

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
import com.yh.core.utils.im.ActivityManager;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.eventbus.SettingRefreshEvent;
import com.yh.jiran.greendao.AccountDao;
import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.login.model.entity.LoginData;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.presenter.SettingPresenter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so other screens can open it by that string. It serves
 * as the SettingView for SettingPresenter.
 */
@Route(path = "/common/SettingActivity")
public class SettingActivity extends MvpActivity implements UserContract.SettingView {

    /**
     * Created in initView, after the first refreshUi call.
     */
    private UserContract.SettingPresenter mPresenter;

    /**
     * Message codes posted from the ShareSDK listener to PlatformHandler, one for each outcome of
     * the user-info action.
     */
    private static final int MSG_WECHAT_COMPLETE = 1;
    private static final int MSG_WECHAT_ERROR = 2;
    private static final int MSG_WECHAT_CANCEL = 3;
    /**
     * Built as a field initializer, so it uses the looper of the thread constructing the activity,
     * which is the main thread.
     */
    private PlatformHandler mHandler = new PlatformHandler(this);

    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tv_wechat)
    AppCompatTextView tvWechat;

    /**
     * Filled from the current account in refreshUi. onViewClicked branches on them, and bind sets
     * mBindWx after a successful server reply.
     */
    private boolean mBindPhone;
    private boolean mBindWx;

    /**
     * Accepts any launch arguments; nothing is read from the bundle.
     */
    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    @Override
    protected int setContent() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering here, paired with the unregister in onDestroy, lets SettingRefreshEvents
        // refresh this screen while it exists.
        EventBus.getDefault().register(this);
        // Runs before the presenter is created; refreshUi only reads the local account.
        refreshUi();
        mPresenter = new SettingPresenter(this);
    }

    private void refreshUi(){
        Account at = AccountManager.getInstance().current();
        // With no current account, the flags keep their earlier values (false on first run) and
        // both text views are left unchanged.
        if (at!=null){
            String phone = at.getUserPhone();
            mBindPhone = !TextUtils.isEmpty(phone);
            mBindWx = !TextUtils.isEmpty(at.getUserWx());
            // hide the middle four digits of an 11-digit phone number
            if (!TextUtils.isEmpty(phone)&&phone.length()==11){
                // For example, 13812345678 becomes 138****5678: characters 0 to 2, four asterisks,
                // then characters 7 to 10. Numbers of any other length are shown unmasked.
                phone = phone.substring(0, 3).concat("****").concat(phone.substring(7, 11));
            }
            // The WeChat row shows only a bound or unbound label, never the account itself.
            tvPhone.setText(mBindPhone?phone:"未绑定");
            tvWechat.setText(mBindWx?"已绑定":"未绑定");
        }
    }

    /**
     * Delivered on the main thread, so refreshUi may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingRefresh(SettingRefreshEvent event){
        refreshUi();
    }

    @OnClick({R.id.iv_back,
            R.id.tv_phone,
            R.id.tv_wechat,
            R.id.tv_grade,
            R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone:
                // Both branches open LoginActivity with mBind and mSelfFinish set. A bound phone
                // only adds a confirmation dialog first.
                if (!mBindPhone) {
                    ARouter.getInstance().build("/login/LoginActivity")
                            .withBoolean("mBind", true)
                            .withBoolean("mSelfFinish", true)
                            .navigation();
                } else {
                    new JrDialog(SettingActivity.this)
                            .title("更换绑定手机")
                            .message("确定要更换绑定的手机号？")
                            .negative()
                            .positive(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ARouter.getInstance().build("/login/LoginActivity")
                                            .withBoolean("mBind", true)
                                            .withBoolean("mSelfFinish", true)
                                            .navigation();
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_wechat:
                // Tapping an already-bound WeChat row does nothing.
                if (!mBindWx)
                    bindWx();
                break;
            case R.id.tv_grade:
                break;
            case R.id.tv_logout:
                // Without a current account, the dialog and server call are skipped: every
                // activity is finished and the WeChat login screen opens directly.
                if (AccountManager.getInstance().current() == null) {
                    ActivityManager.finishAll();
                    ARouter.getInstance().build("/login/WxLoginActivity").navigation();
                    break;
                }
                new JrDialog(SettingActivity.this)
                        .title("退出登录")
                        .message("确定退出登录吗？")
                        .negative()
                        .positive(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Calls this activity's own logout, which goes through CommonApi
                                // rather than mPresenter.
                                logout();
                            }
                        })
                        .show();
                break;
        }
    }

    private void bindWx() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // A missing or unusable WeChat client stops here with a toast.
        if (!wechat.isClientValid()) {
            ToastUtil.show(SettingActivity.this, getString(R.string.login_no_wechat));
            return;
        }
        // If ShareSDK still holds a valid authorization, the stored unionid is bound at once
        // without a new authorization round trip.
        if (wechat.isAuthValid()) {
            bind(wechat.getDb().get("unionid"));
            return;
        }
        if (wechat == null) return;
        // Callbacks only post messages to mHandler, so the toasts and bind run on the main thread.
        // Only the user-info action is forwarded; other actions are ignored.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (i == Platform.ACTION_USER_INFOR) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WECHAT_COMPLETE;
                    // Platform and result map are packed together, and handleMessage reads the
                    // platform back as element 0.
                    msg.obj = new Object[]{platform, hashMap};
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (i == Platform.ACTION_USER_INFOR) {
                    mHandler.sendEmptyMessage(MSG_WECHAT_ERROR);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (i == Platform.ACTION_USER_INFOR) {
                    mHandler.sendEmptyMessage(MSG_WECHAT_CANCEL);
                }
            }
        });
        wechat.SSOSetting(false);
        // Starts the user-info request whose outcome the listener above filters on.
        wechat.showUser(null);
    }

    /**
     * Static, and holds the activity only weakly, so queued messages do not keep a finished
     * activity alive. Messages that arrive after the activity is collected are dropped.
     */
    private static class PlatformHandler extends Handler {
        private WeakReference<Context> reference;

        public PlatformHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // The context is always the SettingActivity passed at field initialization, so the
            // cast holds.
            SettingActivity activity = (SettingActivity) reference.get();
            if (activity == null) return;
            switch (msg.what) {
                case MSG_WECHAT_COMPLETE:
                    ToastUtil.show(activity, "授权成功");
                    Object[] res = (Object[]) msg.obj;
                    Platform platform = (Platform) res[0];
                    PlatformDb db = platform.getDb();
                    // Only a WeChat platform leads to bind, with the unionid read from the
                    // platform's stored data.
                    if (platform.getName().equals(Wechat.NAME)) {
                        activity.bind(db.get("unionid"));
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

    /**
     * Sends the WeChat unionid to the bind endpoint as the userWx field. On code 0, the returned
     * profile overwrites the local account and the row shows bound; otherwise the server message
     * is shown.
     */
    private void bind(String wx) {
        NetWorks.getLoginApiWithHeader()
                .bindWx(BodyCreator.get("userWx", wx))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(LoginData data) {
                        hideLoading();
                        if (data.code == 0) {
                            // The database is written before the flag and label change, so a later
                            // refreshUi reads the same bound state.
                            loadToDb(data);
                            mBindWx = true;
                            tvWechat.setText("已绑定");
                        } else {
                            toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void logout() {
        // On success, local state is cleared in this order: first-run flag, WeChat auth, RongIM
        // session, then every activity, before the WeChat login screen opens.
        CommonApi.logout(new JrNetCallback() {
            @Override
            public void success() {
                SpUtil.putBoolean(SettingActivity.this, "isFirst", true);
                AccountManager.getInstance().removeWxAuth();
                RongIM.getInstance().logout();
                ActivityManager.finishAll();
                ARouter.getInstance().build("/login/WxLoginActivity").navigation();
            }

            @Override
            public void fail(String msg) {
                // A token-check failure message goes to AccountManager's logout with this activity
                // instead of a toast. Any other message is shown.
                if ("token校验不通过".equals(msg))
                    AccountManager.getInstance().logout(SettingActivity.this);
                else
                    toastError(msg);
            }

            @Override
            public void error(String err) {
                toastError("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the event subscriber and clears the shared WeChat listener, so ShareSDK no
        // longer holds this activity's anonymous listener.
        EventBus.getDefault().unregister(this);
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null);
    }

    /**
     * Overwrites the stored account whose id is CURRENT_ACCOUNT_ID with the profile from the bind
     * response, using unique(), which expects at most one matching row. If no row exists, nothing
     * is written, but the RongIM cache is still refreshed.
     */
    private void loadToDb(LoginData data) {
        AccountDao accountDao = DbManager.getInstance().getAccountDao();
        Account account = accountDao.queryBuilder()
                .where(AccountDao.Properties.Id.eq(Consts.CURRENT_ACCOUNT_ID))
                .build().unique();
        if (null != account) {
            account.setUserId(data.data.id);
            account.setUserName(data.data.userName);
            account.setUserPhone(data.data.userPhone);
            account.setUserWx(data.data.userWx);
            account.setUserImg(data.data.userImg);
            account.setUserSex(data.data.userSex);
            account.setUserIntroduct(data.data.userIntroduct);
            account.setNumJoinStars(data.data.numJoinStars);
            account.setAlreadyExisted(data.alreadyExisted);
            account.setRongCloudToken(data.data.rongcloudToken);
            account.setPublicKey(data.publicKey);
            accountDao.update(account);
        }
        // An empty or null image URL is passed to RongIM as a null Uri.
        Uri uri = TextUtils.isEmpty(data.data.userImg) ? null : Uri.parse(data.data.userImg);
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(data.data.id, data.data.userName, uri));
    }
}
