/* Stand-in for the RongCloud IM SDK (not served by any registry): item providers that build and bind the rows of the conversation and conversation list screens. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    /** Draws one kind of message content (the one its ProviderTag names). */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<UIMessage> {

        @Override
        @SuppressWarnings("unchecked")
        public void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (T) data.getContent(), data);
        }

        public abstract void bindView(View v, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public Spannable getContentSummary(Context context, T data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }
    }

    /** Draws the rows of one conversation type (the one its ConversationProviderTag names). */
    interface ConversationProvider<T> extends IContainerItemProvider<T> {

        String getTitle(String id);

        Uri getPortraitUri(String id);
    }
}
