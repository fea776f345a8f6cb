/*
 * Renders a shared group-card message in the Rong IM conversation list. newView inflates the card
 * and caches its child views in a ViewHolder stored as the row's tag, and bindView reads that
 * holder back to show the group name, profile text and header images for each message. Tapping the
 * card routes through ARouter to one of two group info screens, chosen by the message's extra
 * field. A long press opens a small popup whose only action deletes the message locally through
 * RongIM, and the list summary is fixed text.
 */
package com.yh.jiran.module.im.hao.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.custom.MultiPortraitView;
import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;
import com.yh.ui.utils.DimenUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 群名片 分享
 */
@ProviderTag(messageContent = RecChatRoomMessage.class, showReadState = true)
public class RecChatRoomMessageItemProvider extends IContainerItemProvider.MessageProvider<RecChatRoomMessage> {
    /**
     * Holds the card's child views so binding skips repeated lookups; one is created per inflated
     * row in newView.
     */
    class ViewHolder {
        LinearLayout layout;
        MultiPortraitView image;
        TextView title;
        TextView content;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with a null parent, so attributes on the layout root are not resolved against
        // the list container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_rec_msg_layout, null);

        ViewHolder holder = new ViewHolder();
        holder.layout = view.findViewById(R.id.layout_frame);
        holder.image = view.findViewById(R.id.iv_image);
        holder.title = view.findViewById(R.id.tv_title);
        holder.content = view.findViewById(R.id.tv_content);

        // bindView casts this tag back, so every view it receives must come from newView.
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View v, int position, RecChatRoomMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        // Sent messages get the right-side bubble background and received ones get the left-side
        // background.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.layout.setBackgroundResource(R.drawable.bg_im_rec_msg_right);
        } else {
            holder.layout.setBackgroundResource(R.drawable.bg_im_rec_msg_left);
        }

        holder.title.setText(content.getGroupName());
        String str = content.getGroupProfile();
        // A null or empty profile falls back to a fixed placeholder, so the line is never blank.
        if (TextUtils.isEmpty(str)) {
            str = "暂无简介";
        }
        holder.content.setText(str);
        String images = content.getGroupHeader();
        // The header field is a comma-separated list, so "a.png,b.png" becomes two entries handed
        // to the portrait view.
        holder.image.setImages(1, images.split(","));

        AndroidEmoji.ensure(holder.title.getText().toString());
        AndroidEmoji.ensure(holder.content.getText().toString());
    }

    @Override
    public Spannable getContentSummary(RecChatRoomMessage recChatRoomMessage) {
        return new SpannableString("分享了一个聊天室");
    }

    @Override
    public void onItemClick(View v, int position, RecChatRoomMessage content, UIMessage message) {
        // Extra "1" opens the star-group info screen, while any other value, null included, opens
        // the regular group screen. Both receive the group id under "mGroupId".
        ARouter.getInstance().build("1".equals(content.getExtra()) ? "/msg/StarGroupInfoActivity" : "/msg/GroupInfoActivity").withString("mGroupId", content.getGroupId()).navigation();
    }

    @Override
    public void onItemLongClick(View view, int i, RecChatRoomMessage recChatRoomMessage, UIMessage uiMessage) {
        pop(view, uiMessage);
    }

    /**
     * Shows the operate popup with the delete item made visible, half a screen width right of the
     * pressed view's left edge and 120 px above its top. On a 1080 px wide screen, a view at (40,
     * 800) puts the popup at (580, 680).
     */
    @SuppressLint("InflateParams")
    private void pop(View v, UIMessage message) {
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.pop_message_operate_layout, null);
        TextView deleteView = view.findViewById(R.id.tv_delete);
        deleteView.setVisibility(View.VISIBLE);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the popup does not take input focus from the conversation, and touches
        // outside it are delivered to it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        int[] ents = new int[2];
        v.getLocationOnScreen(ents);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, ents[0] + DimenUtil.getScreenWidth(v.getContext()) / 2, ents[1] - 120);

        deleteView.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            // The popup closes first, then the message is deleted by its local id with no
            // callback, so the result is not observed here.
            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
        });
    }
}
