/*
 * Rong conversation list screen that swaps in JrConversationListAdapter.
 */
package com.yh.jiran.module.im.hao;

import android.content.Context;
import android.os.Bundle;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 自定义会话界面
 */
public class JrConversationListFragment extends ConversationListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Builds a new adapter on each call and both registers it with super.setAdapter and
        // returns it.
        JrConversationListAdapter jrConversationListAdapter = new JrConversationListAdapter(context);
        // 设置adapter
        super.setAdapter(jrConversationListAdapter);
        return jrConversationListAdapter;
    }
}
