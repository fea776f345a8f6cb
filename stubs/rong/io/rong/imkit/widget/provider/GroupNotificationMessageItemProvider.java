/* Stand-in for the RongCloud IM SDK (not served by any registry): a centred grey notice row; the built-in item for notices and for any content with no registered provider. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Tagged for InformationNotificationMessage in this stub; in the SDK this provider is registered
 * for GroupNotificationMessage, and information notices have a provider of their own.
 */
@ProviderTag(messageContent = InformationNotificationMessage.class, centerInHorizontal = true, showPortrait = false,
        showSummaryWithName = false)
public class GroupNotificationMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        return text;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content));
    }

    /** A short text for the built-in content classes, else empty. */
    @Override
    public Spannable getContentSummary(MessageContent data) {
        String s = "";
        if (data instanceof InformationNotificationMessage) {
            s = ((InformationNotificationMessage) data).getMessage();
        } else if (data instanceof TextMessage) {
            s = ((TextMessage) data).getContent();
        } else if (data instanceof ImageMessage) {
            s = "[图片]";
        } else if (data instanceof VoiceMessage) {
            s = "[语音]";
        } else if (data instanceof RecallNotificationMessage) {
            s = "消息已撤回";
        }
        return new SpannableString(s == null ? "" : s);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
