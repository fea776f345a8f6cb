/*
 * Rong conversation screen that hands JrMessageListAdapter the IM type from its arguments and lets
 * EventBus RongUiChangeEvents switch the input extension between full, text-only and hidden.
 * onAttach reads the arguments, onCreate registers with EventBus, onViewCreated looks up the
 * extension views, and onDestroy unregisters. Because the subscription is sticky, an event posted
 * earlier is delivered during registration in onCreate, while the view fields are still null. The
 * handler touches those fields only inside runnables posted 100 ms later.
 */
package com.yh.jiran.module.im.hao;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yh.jiran.R;
import com.yh.jiran.eventbus.im.RongUiChangeEvent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话界面
 */
public class JrConversationFragment extends ConversationFragment {
    private String mIMType;
    private RongExtension mRongExtension;
    private LinearLayout mSwitchLayout;
    private LinearLayout mPluginLayout;
    private ImageView mEmojiView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Requires arguments holding "mIMType"; if the fragment has no arguments, getArguments
        // returns null and this line throws.
        mIMType = bundle.getString("mIMType");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRongExtension = (RongExtension) view.findViewById(R.id.rc_extension);
        // These three views are searched inside the extension, so rc_extension must be in the
        // layout.
        mSwitchLayout = (LinearLayout) mRongExtension.findViewById(R.id.rc_switch_layout);
        mPluginLayout = (LinearLayout) mRongExtension.findViewById(R.id.rc_plugin_layout);
        mEmojiView = (ImageView) mRongExtension.findViewById(R.id.rc_emoticon_toggle);
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Relies on onAttach having already set mIMType.
        return new JrMessageListAdapter(context
                , mIMType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUiChangeEvent(RongUiChangeEvent eventBean) {
        switch (eventBean.getType()) {
            case NORMAL:
                // new Handler() uses the current thread's looper, which is the main thread because
                // of ThreadMode.MAIN.
                new Handler().postDelayed(() -> {
                    mRongExtension.setVisibility(View.VISIBLE);
                    mSwitchLayout.setVisibility(View.VISIBLE);
                    mPluginLayout.setVisibility(View.VISIBLE);
                    mEmojiView.setVisibility(View.VISIBLE);
                }, 100);
                break;
            case ONLY_TEXT:
                new Handler().postDelayed(() -> {
                    mRongExtension.setVisibility(View.VISIBLE);
                    mSwitchLayout.setVisibility(View.GONE);
                    mPluginLayout.setVisibility(View.GONE);
                    mEmojiView.setVisibility(View.GONE);
                }, 100);
                break;
            case HIDE_EXTENSION:
                // Hides only the container; the inner views keep their last visibility until a
                // NORMAL or ONLY_TEXT event sets them again.
                new Handler().postDelayed(() -> mRongExtension.setVisibility(View.GONE), 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
