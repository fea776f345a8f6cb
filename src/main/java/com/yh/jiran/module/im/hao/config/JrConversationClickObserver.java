/*
 * Handles portrait taps in a conversation by opening that user's home page through Jumper.
 */
package com.yh.jiran.module.im.hao.config;

import android.content.Context;

import com.yh.jiran.utils.Jumper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Taps inside a conversation: a portrait opens that user's home page.
 */
public class JrConversationClickObserver implements RongIM.ConversationClickListener {

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId) {
        // With no user it returns false, leaving the tap to the kit's default handling; returning
        // true marks the tap as handled here.
        if (user == null) {
            return false;
        }
        Jumper.toUserHome(user.getUserId());
        return true;
    }
}
