/*
 * Sets up process-wide services each time a process of the app starts. onCreate stores a static
 * reference to itself and initialises ARouter. It then sets up the Rong IM client with its push
 * channels and custom message, conversation and listener registrations. Last come the local
 * database, the share manager and Bugly crash reporting. configRong registers templates and
 * listeners on RongIM after initRong's init call, and mApplication is assigned before any helper
 * receives it. getCurProcessName is also called from LaunchActivity to tell which process is
 * running.
 */
package com.yh.jiran.base;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.bugly.Bugly;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.module.im.hao.config.JrConversationClickObserver;
import com.yh.jiran.module.im.hao.config.JrConversationListBehaviorObserver;
import com.yh.jiran.module.im.hao.config.JrRecallMessageListener;
import com.yh.jiran.module.im.hao.config.JrReceiveMessageListener;
import com.yh.jiran.module.im.hao.config.JrSendMessageObserver;
import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;
import com.yh.jiran.module.im.hao.message.SystemCommentMessage;
import com.yh.jiran.module.im.hao.message.SystemConcernMessage;
import com.yh.jiran.module.im.hao.message.SystemGroupDynamicMessage;
import com.yh.jiran.module.im.hao.message.SystemLikeMessage;
import com.yh.jiran.module.im.hao.message.SystemNotificationMessage;
import com.yh.jiran.module.im.hao.provider.JrGroupConversationProvider;
import com.yh.jiran.module.im.hao.provider.JrPrivateConversationProvider;
import com.yh.jiran.module.im.hao.provider.JrRecallMessageItemProvider;
import com.yh.jiran.module.im.hao.provider.JrSystemConversationProvider;
import com.yh.jiran.module.im.hao.provider.JrTextMessageItemProvider;
import com.yh.jiran.module.im.hao.provider.RecChatRoomMessageItemProvider;
import com.yh.jiran.module.im.hao.provider.SystemCommentMessageItemProvider;
import com.yh.jiran.module.im.hao.provider.SystemConcernMessageItemProvider;
import com.yh.jiran.module.im.hao.provider.SystemGroupDynamicMessageItemProvider;
import com.yh.jiran.module.im.hao.provider.SystemLikeMessageItemProvider;
import com.yh.jiran.module.im.hao.provider.SystemNotificationMessageItemProvider;
import com.yh.jiran.module.im.hao.single.view.JrExtensionModule;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;

import java.util.List;

public class JiranApplication extends MultiDexApplication {
    /**
     * Holds the instance the system created; assigned at the start of onCreate and not cleared
     * anywhere in this class.
     */
    private static JiranApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        initARouter();
        initRong();
        DbManager.getInstance().init(mApplication);
        ShareManager.getInstance().init(mApplication);
        Bugly.init(getApplicationContext(), "BUGLY_APP_ID", false);
    }

    /**
     * ARouter初始化
     */
    private void initARouter() {
        // isDebug returns true unconditionally, so ARouter logging and debug mode are switched on
        // in every build; both are called before ARouter.init so they apply from initialisation.
        if (isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(mApplication);
    }

    /**
     * 融云初始化
     */
    private void initRong() {
        // Push channels are registered in every process, before the process check below.
        RongPushClient.registerMiPush(mApplication, "MI_PUSH_APP_ID", "MI_PUSH_APP_KEY");
        RongPushClient.registerHWPush(mApplication);
        // RongIM.init runs only in the main process, whose name equals the package name, or in the
        // io.rong.push process. getCurProcessName can return null, and null equals neither string,
        // so init is skipped in that case too.
        if (getApplicationInfo().packageName.equals(getCurProcessName(mApplication)) ||
                "io.rong.push".equals(getCurProcessName(mApplication))) {
            RongIM.init(mApplication);
        }
        // configRong is called in every process, including those where init was skipped above.
        configRong();
    }

    /**
     * Finds this process's name by comparing its pid with each running app process reported by
     * ActivityManager, and returns null when no entry matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 配置融云相关配置
     */
    private void configRong() {
        // Each custom message class is registered with registerMessageType before its display
        // template, pairing the content type with the provider that renders it; the text and
        // recall templates register only a provider.
        RongIM.registerMessageTemplate(new JrTextMessageItemProvider());    //文本消息
        RongIM.registerMessageType(RecChatRoomMessage.class);
        RongIM.registerMessageTemplate(new RecChatRoomMessageItemProvider());

        /******系统消息******/
        RongIM.registerMessageType(SystemConcernMessage.class); //系统消息
        RongIM.registerMessageTemplate(new SystemConcernMessageItemProvider());

        RongIM.registerMessageType(SystemNotificationMessage.class); //系统消息
        RongIM.registerMessageTemplate(new SystemNotificationMessageItemProvider());

        RongIM.registerMessageType(SystemCommentMessage.class); //系统消息
        RongIM.registerMessageTemplate(new SystemCommentMessageItemProvider());

        RongIM.registerMessageType(SystemLikeMessage.class); //系统消息
        RongIM.registerMessageTemplate(new SystemLikeMessageItemProvider());

        RongIM.registerMessageType(SystemGroupDynamicMessage.class); //系统消息
        RongIM.registerMessageTemplate(new SystemGroupDynamicMessageItemProvider());

        RongIM.registerMessageTemplate(new JrRecallMessageItemProvider());     //撤回

        RongIM.getInstance().registerConversationTemplate(new JrPrivateConversationProvider());     //自定义单聊
        RongIM.getInstance().registerConversationTemplate(new JrGroupConversationProvider());     //自定义群聊
        RongIM.getInstance().registerConversationTemplate(new JrSystemConversationProvider());     //自定义系统消息

        // 用自定义扩展模块替换默认扩展模块
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new JrExtensionModule());
            }
        }

        // Listeners for conversation-list behaviour, conversation clicks, and sent, received and
        // recalled messages are set last, after every type and template above is registered.
        RongIM.setConversationListBehaviorListener(new JrConversationListBehaviorObserver());
        RongIM.setConversationClickListener(new JrConversationClickObserver());
        RongIM.getInstance().setSendMessageListener(new JrSendMessageObserver());
        RongIM.setOnReceiveMessageListener(new JrReceiveMessageListener());
        RongIMClient.setOnRecallMessageListener(new JrRecallMessageListener());
    }

    /**
     * Returns a constant true and is not read from the build type.
     */
    public boolean isDebug() {
        return true;
    }
}
