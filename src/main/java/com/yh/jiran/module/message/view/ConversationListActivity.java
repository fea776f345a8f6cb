/*
 * Shows the conversation list screen by setting activity_conversation_list_layout as its content,
 * with no logic beyond the FragmentActivity lifecycle.
 */
package com.yh.jiran.module.message.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.yh.jiran.R;

public class ConversationListActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list_layout);
    }
}
