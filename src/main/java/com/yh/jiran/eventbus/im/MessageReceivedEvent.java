/*
 * Wraps one io.rong.imlib Message so it can be posted as an event; the message reference is passed
 * through unchanged.
 */
package com.yh.jiran.eventbus.im;

import io.rong.imlib.model.Message;

/**
 * describe: 收到一条新消息
 */
public class MessageReceivedEvent {

    private Message mMessage;

    public MessageReceivedEvent(Message message) {
        mMessage = message;
    }

    public Message getMessage() {
        return mMessage;
    }
}
