package com.yh.jiran.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SpUtil;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.base.LaunchActivity;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.utils.BodyCreator;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** What the home tests share: a signed-in user's home, data made through the app's own API calls. */
final class Home {

    private Home() {
    }

    /** Signs in as a new WeChat user, after a launch, which keeps the key pair that the token is sealed with. */
    static Account signIn(String wxUserId, String name) {
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), LaunchActivity.NEED_GUIDE, false);
        AppHost.start(LaunchActivity.class, new Intent());
        return AppHost.signIn(wxUserId + System.nanoTime(), name);
    }

    /** Signs in as a new WeChat user and opens the home screen by its route. */
    static HomeActivity open(String wxUserId, String name) {
        signIn(wxUserId, name);
        ARouter.getInstance().build("/main/HomeActivity").navigation();
        return (HomeActivity) AppHost.startNext();
    }

    /** A new star of the current user, by a name no other test uses; returns its id. */
    static String star(String name) {
        return NetWorks.getStarApi().createStar(BodyCreator.get("starName", name + System.nanoTime()))
                .blockingFirst().data.getId();
    }

    static void tweet(String starId, String text) {
        NetWorks.getDynamicApi().tweet(BodyCreator.get("dynamicStar", starId, "dynamicText", text, "dynamicType", "1")).blockingFirst();
    }

    /** A text message from another user, delivered by the IM stand-in as its server would. */
    static void receive(String senderId, String text) {
        Message m = Message.obtain(senderId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        m.setSenderUserId(senderId);
        m.setReceivedStatus(new Message.ReceivedStatus(0));
        IMStore.get().receive(m);
    }

    /** What a pull on the list does: the refresh layout's listener runs. */
    static void pull(SwipeRefreshLayout layout) {
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
