/*
 * Stand-in for the RongCloud IM SDK (not served by any registry): the conversation's input bar, built
 * in code: a row with the switch area (rc_switch_layout), a text input, the emoticon toggle
 * (rc_emoticon_toggle), the plugin toggle (rc_plugin_layout) and a send button, then the plugin
 * board and the emoticon board. The rc_* ids are the app's own ids of those names when its
 * resources define them.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final EditText input;
    private final LinearLayout pluginBoard;
    private final FrameLayout emoticonBoard;
    private Fragment fragment;
    private Conversation.ConversationType type;
    private String targetId;
    private IPluginModule pendingPlugin;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        LinearLayout switchLayout = new LinearLayout(context);
        switchLayout.setId(idOf(context, "rc_switch_layout"));
        input = new EditText(context);
        ImageView emoticonToggle = new ImageView(context);
        emoticonToggle.setId(idOf(context, "rc_emoticon_toggle"));
        LinearLayout pluginLayout = new LinearLayout(context);
        pluginLayout.setId(idOf(context, "rc_plugin_layout"));
        TextView plus = new TextView(context);
        plus.setText(" + ");
        pluginLayout.addView(plus);
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(switchLayout);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(emoticonToggle, new LayoutParams(48, 48));
        bar.addView(pluginLayout);
        bar.addView(send);
        pluginBoard = new LinearLayout(context);
        pluginBoard.setVisibility(GONE);
        emoticonBoard = new FrameLayout(context);
        emoticonBoard.setVisibility(GONE);
        addView(bar);
        addView(pluginBoard);
        addView(emoticonBoard);
        send.setOnClickListener(v -> sendText());
        pluginLayout.setOnClickListener(v -> toggle(pluginBoard, emoticonBoard));
        emoticonToggle.setOnClickListener(v -> toggle(emoticonBoard, pluginBoard));
    }

    /** The app's id of that name, else a new one. */
    public static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private static void toggle(View show, View hide) {
        hide.setVisibility(GONE);
        show.setVisibility(show.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** Called by the conversation screen: fills the boards from the registered modules. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.type = type;
        this.targetId = targetId;
        pluginBoard.removeAllViews();
        emoticonBoard.removeAllViews();
        Context context = getContext();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(type)) {
                TextView item = new TextView(context);
                item.setText(plugin.obtainTitle(context));
                item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                item.setPadding(16, 16, 16, 16);
                item.setOnClickListener(v -> plugin.onClick(this.fragment, this));
                pluginBoard.addView(item);
            }
            for (IEmoticonTab tab : module.getEmoticonTabs()) {
                View pager = tab.obtainTabPager(context);
                if (pager != null && emoticonBoard.getChildCount() == 0) {
                    emoticonBoard.addView(pager);
                    tab.onTableSelected(0);
                }
            }
        }
    }

    private void sendText() {
        String text = input.getText().toString();
        if (!TextUtils.isEmpty(text.trim()) && type != null) {
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
            input.setText("");
        }
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Starts an activity for the plugin; its result comes back to the plugin's onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        pendingPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Called by the conversation screen with its activity results. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (pendingPlugin != null) {
            IPluginModule plugin = pendingPlugin;
            pendingPlugin = null;
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
