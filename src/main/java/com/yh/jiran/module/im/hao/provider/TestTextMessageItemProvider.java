/*
 * Renders plain text messages as a text bubble whose text color depends on whether the message was
 * sent or received. newView inflates the layout and caches its views in a holder stored in the
 * tag, and bindView colors the text and sets the content after passing it through
 * AndroidEmoji.ensure. Tapping an item does nothing.
 */
package com.yh.jiran.module.im.hao.provider;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yh.jiran.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Registers this provider for TextMessage content, with read state shown.
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class TestTextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_text_msg_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.layout = (LinearLayout) view.findViewById(R.id.layout_frame);
        holder.content = (AppCompatTextView) view.findViewById(R.id.tv_content);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, TextMessage textMessage, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        // Sent messages use white text and received ones use textDark1. Both branches set a color
        // because the view may be reused from the other direction.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.content.setTextColor(Color.WHITE);
        } else {
            holder.content.setTextColor(ContextCompat.getColor(view.getContext(), R.color.textDark1));
        }
        holder.content.setText(AndroidEmoji.ensure(textMessage.getContent()));

        AndroidEmoji.ensure(holder.content.getText().toString());
    }

    @Override
    public Spannable getContentSummary(TextMessage textMessage) {
        return null;
    }

    /**
     * No action is taken when an item is tapped.
     */
    @Override
    public void onItemClick(View view, int i, TextMessage textMessage, UIMessage uiMessage) {

    }


    /**
     * Holds the frame and text view found in newView. Only content is read in bindView.
     */
    class ViewHolder {
        LinearLayout layout;
        AppCompatTextView content;
    }
}
