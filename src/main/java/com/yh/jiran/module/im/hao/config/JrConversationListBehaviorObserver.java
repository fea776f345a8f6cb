package com.yh.jiran.module.im.hao.config;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

/**
 * Taps in the conversation list: left to the kit, which opens the conversation.
 */
public class JrConversationListBehaviorObserver implements RongIM.ConversationListBehaviorListener {

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        return false;
    }
}
