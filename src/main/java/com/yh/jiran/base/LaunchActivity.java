/*
 * Splash screen that decides which screen the app opens on. During initView it makes sure an RSA
 * key pair is stored in shared preferences, reads the needGuide and isFirst flags, and posts a
 * delayed message. When that message arrives, the static LaunchHandler starts the guide, the
 * WxLoginActivity screen or the home screen and finishes this activity. onDestroy removes pending
 * messages so a destroyed splash does not navigate. The deprecated connect, checkVersion and
 * showUpdate methods either start the next screen themselves or re-post the same delayed launch
 * message.
 */
package com.yh.jiran.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.core.utils.SpUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.encrypt.RSAEncrypt;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.VersionBean;
import com.yh.jiran.module.login.view.WxLoginActivity;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.AppStatusManager;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

@Route(path = "/common/LaunchActivity")
public class LaunchActivity extends MvpActivity {

    /**
     * The message code LaunchHandler reacts to; messages with any other code are ignored.
     */
    public static final int HANDLER_LAUNCH = 0x65;
    public static final String NEED_GUIDE = "needGuide";
    public static final String IS_FIRST = "isFirst";
    /**
     * Delay in milliseconds before navigating, so the splash stays up for one second.
     */
    public static final int LAUNCH_TIME = 1000;

    private boolean needGuide, isFirst;
    private LaunchHandler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the status is already updated when the base activity's
        // setup runs.
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // 本地没有密钥对时生成一对新的
        if (TextUtils.isEmpty(SpUtil.getString(this, "public", "")) || TextUtils.isEmpty(SpUtil.getString(this, "private", ""))) {
            Map<String, Object> keyMap = RSAEncrypt.genKeyPairTemp();
            SpUtil.putString(this, "public", (String) keyMap.get("public"));
            SpUtil.putString(this, "private", (String) keyMap.get("private"));
        }
        mHandler = new LaunchHandler(this);
        // Both flags default to true when nothing is stored, so a fresh install is sent to the
        // guide first.
        needGuide = SpUtil.getBoolean(this, NEED_GUIDE, true);
        isFirst = SpUtil.getBoolean(this, IS_FIRST, true);
        // Navigation is not done directly; LaunchHandler performs it LAUNCH_TIME ms later.
        mHandler.sendEmptyMessageDelayed(HANDLER_LAUNCH, LAUNCH_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every queued message and callback, so the handler cannot start a
        // screen after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Deprecated
    private void connect(String token) {
        // Connects only in the main process, whose name equals the package name; in any other
        // process nothing happens.
        if (getApplicationInfo().packageName.equals(JiranApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    Log.d("LoginLog", "--onSuccess" + s);
                    // On this path isFirst alone chooses the screen, true leading to
                    // WxLoginActivity and false to HomeActivity; needGuide is not consulted.
                    startActivity(new Intent(LaunchActivity.this, isFirst ? WxLoginActivity.class : HomeActivity.class));
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    @Deprecated
    private void checkVersion() {
        // Sends client type 1 and version code 100 as the request body; the request runs on the io
        // scheduler, results arrive on the main thread, and bindToLifecycle ties the subscription
        // to the activity lifecycle.
        NetWorks.getLoginApi().checkVersion(BodyCreator.get("clientType", "1", "versionCode", "100"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrDatas<VersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed())
                            showLoading();
                    }

                    @Override
                    public void onNext(JrDatas<VersionBean> versionBeanJrDatas) {
                        hideLoading();
                        // Only code 0 is handled here: null or empty data posts the normal delayed
                        // launch, while a non-empty list is shown in the update dialog.
                        if (versionBeanJrDatas.code == 0) {
                            if (versionBeanJrDatas.data == null || versionBeanJrDatas.data.size() == 0)
                                mHandler.sendEmptyMessageDelayed(HANDLER_LAUNCH, LAUNCH_TIME);
                            else {
                                showUpdate(versionBeanJrDatas.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // On failure the launch still goes ahead after the usual delay.
                        toastError("");
                        mHandler.sendEmptyMessageDelayed(HANDLER_LAUNCH, LAUNCH_TIME);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Deprecated
    private void showUpdate(List<VersionBean> versionBeans) {
        // Each version's number and update log are appended after the heading, one version after
        // another.
        StringBuilder updateLog = new StringBuilder("更新内容：\n");
        boolean needInstall = false;
        for (VersionBean versionBean : versionBeans) {
            updateLog.append(versionBean.getVersion()).append("：").append(versionBean.getUpdateLog());
            // Any version whose updateInstall is 2 sets needInstall, and the flag stays set for
            // the rest of the loop.
            if (versionBean.getUpdateInstall() == 2 && !needInstall) {
                needInstall = true;
            }
        }
        JrDialog jrDialog = new JrDialog(this)
                .title(getString(R.string.common_new_version))
                .message(updateLog)
                .positive(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // The negative button is added only when no listed version had updateInstall 2; pressing
        // it dismisses the dialog and resumes the delayed launch.
        if (!needInstall) {
            jrDialog.withNegative("暂不更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mHandler.sendEmptyMessageDelayed(HANDLER_LAUNCH, LAUNCH_TIME);
                }
            });
        }

    }

    @Override
    protected int setContent() {
        return R.layout.activity_launch_layout;
    }

    /**
     * Static, and holds the activity only through a weak reference, so queued messages do not keep
     * the activity alive.
     */
    private static class LaunchHandler extends Handler {
        private WeakReference<Context> reference;

        LaunchHandler(Activity activity) {
            reference = new WeakReference<Context>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference is read when the message is handled, and the cast relies on the
            // handler having been built with a LaunchActivity.
            LaunchActivity activity = (LaunchActivity) reference.get();
            if (msg.what == HANDLER_LAUNCH) {
                // needGuide is checked first, then isFirst picks WxLoginActivity when true and
                // HomeActivity when false; for example needGuide=false and isFirst=true opens
                // WxLoginActivity.
                activity.startActivity(new Intent(activity, activity.needGuide ? GuideActivity.class : activity.isFirst ? WxLoginActivity.class : HomeActivity.class));
                activity.finish();
            }
        }
    }
}
