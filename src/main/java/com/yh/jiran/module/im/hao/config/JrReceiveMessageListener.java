package com.yh.jiran.module.im.hao.config;

import com.yh.jiran.eventbus.im.MessageReceivedEvent;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Each received message is posted (sticky) as a MessageReceivedEvent, for the conversation screen
 * and the home screen's new-message mark.
 */
public class JrReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        EventBus.getDefault().postSticky(new MessageReceivedEvent(message));
        return false;
    }
}
