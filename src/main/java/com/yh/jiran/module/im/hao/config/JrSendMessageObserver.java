package com.yh.jiran.module.im.hao.config;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Each message sent without error is posted on EventBus, where the open conversation screen
 * updates the chat relationship.
 */
public class JrSendMessageObserver implements RongIM.OnSendMessageListener {

    @Override
    public Message onSend(Message message) {
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIMClient.ErrorCode errorCode) {
        if (errorCode == null) {
            EventBus.getDefault().post(message);
        }
        return false;
    }
}
