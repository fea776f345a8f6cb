package com.yh.jiran.module.im.hao;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * The conversation screen's message rows, drawn by the kit's registered message providers.
 */
public class JrMessageListAdapter extends MessageListAdapter {

    /**
     * The conversation's kind, an IMType name in lower case ("private", "group", "system", ...).
     */
    protected final String mIMType;

    public JrMessageListAdapter(Context context, String imType) {
        super(context);
        mIMType = imType;
    }
}
