/*
 * Message-list adapter for conversation screens whose row binding passes straight to the IM kit's
 * MessageListAdapter, so rows render exactly as in the kit.
 */
package com.yh.jiran.module.im.hao.single.view.adapter;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class JrConversationAdapter extends MessageListAdapter {

    public JrConversationAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // Keep this super call first if rows are customised here, since the parent does the base
        // binding for each UIMessage.
        super.bindView(v, position, data);
    }

}
