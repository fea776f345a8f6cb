package com.yh.jiran.chat;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.login.model.entity.Account;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/** What the chat tests share: users made through the app's own sign-in, messages delivered by the IM stand-in. */
final class Chat {

    private Chat() {
    }

    /** A WeChat user id that no other test uses. */
    static String wx(String prefix) {
        return prefix + System.nanoTime();
    }

    /** Signs in as the WeChat user and connects to the IM stand-in as the app does. */
    static Account me(String wxUserId, String name) {
        Account me = AppHost.signIn(wxUserId, name);
        RongIM.connect(me.getRongCloudToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        AppHost.await(() -> me.getUserId().equals(IMStore.get().getCurrentUserId()));
        return me;
    }

    /** A text from another user, carrying the sender's info as the app's messages do. */
    static Message receive(Account from, String text) {
        TextMessage content = TextMessage.obtain(text);
        content.setUserInfo(new UserInfo(from.getUserId(), from.getUserName(), Uri.parse("")));
        return receive(Conversation.ConversationType.PRIVATE, from.getUserId(), from.getUserId(), content);
    }

    static Message receive(Conversation.ConversationType type, String targetId, String senderId, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderId);
        m.setReceivedStatus(new Message.ReceivedStatus(0));
        return IMStore.get().receive(m);
    }

    /** The first view of the type under the view. */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The first view under v that shows the text, or null. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = withText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static void tapText(View root, String text) {
        withText(root, text).performClick();
    }

    /** Taps the message (the nearest view that takes taps) that shows the text. */
    static void tapMessage(Activity screen, String text) {
        AppHost.await(() -> withText(screen.getWindow().getDecorView(), text) != null);
        View v = withText(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static void longPressText(Activity screen, String text) {
        AppHost.await(() -> withText(screen.getWindow().getDecorView(), text) != null);
        withText(screen.getWindow().getDecorView(), text).performLongClick();
    }

    /** The row (direct child of the list) that shows the text, once it is shown. */
    static View rowWith(ViewGroup list, String text) {
        AppHost.await(() -> row(list, text) != null);
        return row(list, text);
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row of the screen's list that shows the text. */
    static void tapRow(Activity screen, String text) {
        ListView list = first(screen.getWindow().getDecorView(), ListView.class);
        View row = rowWith(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
