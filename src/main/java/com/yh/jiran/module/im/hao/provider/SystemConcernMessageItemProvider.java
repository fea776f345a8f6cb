/*
 * Renders follow notifications in the Rong IM conversation as centered cards without a portrait.
 * The message content holds a JSON string, which bindView, getContentSummary and onItemClick each
 * parse with Gson into a new SystemConcernMessage. From it they read the follower's avatar, name,
 * id and summary text. Tapping the row or its operate button opens the follower's home page, and a
 * long press shows a popup that deletes the message locally.
 */
package com.yh.jiran.module.im.hao.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.jiran.R;
import com.yh.jiran.module.im.hao.message.SystemConcernMessage;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.utils.DimenUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 系统消息 关注 通知
 */
@ProviderTag(messageContent = SystemConcernMessage.class, showReadState = true, centerInHorizontal = true, showPortrait = false, showSummaryWithName = false)
public class SystemConcernMessageItemProvider extends IContainerItemProvider.MessageProvider<SystemConcernMessage> {

    /**
     * Child views cached once per inflated row and stored as its tag, so bindView can read them
     * back with a cast.
     */
    class ViewHolder {
        LinearLayout layout;
        ImageView image;
        TextView name;
        TextView operate;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_concern_msg_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.layout = view.findViewById(R.id.layout_frame);
        holder.image = view.findViewById(R.id.iv_head);
        holder.name = view.findViewById(R.id.tv_name);
        holder.operate = view.findViewById(R.id.tv_operate);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, SystemConcernMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The parsed payload, not the outer message, supplies the avatar, name and id shown in the
        // row.
        SystemConcernMessage msg = new Gson().fromJson(content.getContent(), SystemConcernMessage.class);

        GlideLoader.load(v.getContext(), msg.getHeadImg(), holder.image);
        holder.name.setText(msg.getUserName());
        // The listener is replaced on each bind, so a recycled row opens the home page of the
        // follower it currently shows.
        holder.operate.setOnClickListener(v1 -> {
            Jumper.toUserHome(msg.getUserID());
        });
    }

    @Override
    public Spannable getContentSummary(SystemConcernMessage data) {
        SystemConcernMessage msg = new Gson().fromJson(data.getContent(), SystemConcernMessage.class);
        // The summary is the content field of the parsed payload, shown without a sender name
        // because of the tag settings.
        return new SpannableString(msg.getContent());
    }

    @Override
    public void onItemClick(View view, int i, SystemConcernMessage systemConcernMessage, UIMessage uiMessage) {
        SystemConcernMessage msg = new Gson().fromJson(systemConcernMessage.getContent(), SystemConcernMessage.class);
        // Parses the payload again on tap and leads to the same page as the operate button.
        Jumper.toUserHome(msg.getUserID());
    }

    @Override
    public void onItemLongClick(View v, int i, SystemConcernMessage systemConcernMessage, UIMessage uiMessage) {
        pop(v, uiMessage);
    }

    /**
     * Places the popup half a screen width right of the pressed view's left edge and 120 px above
     * its top. A view at (0, 500) on a 720 px wide screen gives (360, 380).
     */
    @SuppressLint("InflateParams")
    private void pop(View v, UIMessage message) {
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.pop_message_operate_layout, null);
        TextView deleteView = view.findViewById(R.id.tv_delete);
        deleteView.setVisibility(View.VISIBLE);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        int[] ents = new int[2];
        v.getLocationOnScreen(ents);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, ents[0] + DimenUtil.getScreenWidth(v.getContext()) / 2, ents[1] - 120);

        deleteView.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            // Closes the popup, then deletes the message by its local id, with no callback to
            // report failure.
            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
        });
    }
}
