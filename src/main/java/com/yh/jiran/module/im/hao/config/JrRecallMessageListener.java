package com.yh.jiran.module.im.hao.config;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

/**
 * A recalled message: left to the kit, which shows the recall notice in its place.
 */
public class JrRecallMessageListener implements RongIMClient.OnRecallMessageListener {

    @Override
    public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
        return false;
    }
}
