/*
 * Shows a "like" system notification as one chat-list item in the Rong IM kit, with the liking
 * user and either the liked comment or a card for the liked dynamic. newView stores a ViewHolder
 * as the view's tag, and bindView reads it back. Each callback parses the message's content JSON
 * into a second SystemLikeMessage and uses that copy. Navigation happens only through the user and
 * dynamic click listeners set in bindView. A tap on the row itself does nothing, and a long press
 * opens a delete popup.
 */
package com.yh.jiran.module.im.hao.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.jiran.R;
import com.yh.jiran.module.im.hao.message.SystemLikeMessage;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.utils.DimenUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

@ProviderTag(messageContent = SystemLikeMessage.class,
        showReadState = true,
        centerInHorizontal = true,
        showPortrait = false,
        showSummaryWithName = false)
public class SystemLikeMessageItemProvider extends IContainerItemProvider.MessageProvider<SystemLikeMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_system_like_msg_layout,null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View view, int i, SystemLikeMessage systemLikeMessage, UIMessage uiMessage) {
        // Logs the raw message and the UI message on every bind.
        Log.d("HaoIM","SystemLikeMessageItemProvider: systemLikeMessage ==" + systemLikeMessage +  "uiMessage == " + uiMessage);

        SystemLikeMessage likeMessage = new Gson().fromJson(systemLikeMessage.getContent(), SystemLikeMessage.class);
        final ViewHolder holder  = (ViewHolder) view.getTag();
        // A reply flag of "1" shows the one-line comment and hides the dynamic card; any other
        // value does the reverse. The same flag goes to toDynamicHome as its third argument.
        boolean isComment = TextUtils.equals("1", likeMessage.getIsReply());
        holder.tvSourceComment.setVisibility(isComment ? View.VISIBLE : View.GONE);
        holder.layoutSourceDynamic.setVisibility(isComment ? View.GONE : View.VISIBLE);

        // Both images are loaded on every bind, whichever section is visible.
        GlideLoader.load(view.getContext(),likeMessage.getFromHeadImg(),holder.ivUser);
        GlideLoader.load(view.getContext(),likeMessage.getDynamicImg(),holder.ivDynamic);
        holder.tvUserName.setText(likeMessage.getFromUserName());
        // For example, a target user "A" with comment "hi" shows "@A：hi", which uses a full-width
        // colon.
        holder.tvSourceComment.setText("@"+ likeMessage.getToUserName() + "：" +likeMessage.getSourceCommentText());
        holder.tvSourceName.setText("@" + likeMessage.getToUserName());
        holder.tvDynamicStar.setText(likeMessage.getDynamicStarName());
        holder.tvDynamicText.setText(likeMessage.getDynamicText());

        // The listeners are replaced on every bind so a recycled view captures the current
        // message's ids rather than an earlier one's.
        holder.layoutUser.setOnClickListener(v -> Jumper.toUserHome(likeMessage.getFromUserID()));
        holder.layoutDynamic.setOnClickListener(v -> {
            Log.d("HaoIM","SystemLikeMessageItemProvider:系统点赞：" + likeMessage.getDynamicID() + "    " + likeMessage.getDynamicType());
            Jumper.toDynamicHome(likeMessage.getDynamicID(),likeMessage.getDynamicType(),isComment);
        });
    }

    @Override
    public Spannable getContentSummary(SystemLikeMessage systemLikeMessage) {
        Log.d("HaoIM","SystemLikeMessageItemProvider:getContentSummary: " + systemLikeMessage.getContent());
        // The summary is the content field of the parsed inner object, one level below the JSON
        // string passed in.
        return new SpannableString(new Gson().fromJson(systemLikeMessage.getContent(),SystemLikeMessage.class).getContent());
    }

    /**
     * Left empty, so row taps do nothing and only the inner user and dynamic areas navigate.
     */
    @Override
    public void onItemClick(View view, int i, SystemLikeMessage systemLikeMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, SystemLikeMessage systemLikeMessage, UIMessage uiMessage) {
          pop(view,uiMessage);
    }
    @SuppressLint("InflateParams")
    private void pop(View view, UIMessage uiMessage){
        View layout = LayoutInflater.from(view.getContext()).inflate(R.layout.pop_message_operate_layout, null);
        TextView tvDelete = layout.findViewById(R.id.tv_delete);
        tvDelete.setVisibility(View.VISIBLE);
        PopupWindow popupWindow = new PopupWindow(layout, WRAP_CONTENT, WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        int[] windowPos = new int[2];
        view.getLocationOnScreen(windowPos);
        // Same placement as the group provider: half a screen width right of the view's left edge
        // and 120 px above its top.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, windowPos[0] + DimenUtil.getScreenWidth(view.getContext()) / 2, windowPos[1] - (120));

        tvDelete.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Deletes only this message, by its local id, with no result callback.
            RongIM.getInstance().deleteMessages(new int[]{uiMessage.getMessageId()}, null);
        });
    }
    /**
     * Holds the child views looked up once per inflated item. tvDynamicStar is bound to the
     * tv_star id.
     */
    class ViewHolder{
        ImageView ivUser;
        TextView tvUserName;
        TextView tvSourceComment;
        RelativeLayout layoutSourceDynamic;
        ImageView ivDynamic;
        TextView tvSourceName;
        TextView tvDynamicStar;
        TextView tvDynamicText;
        LinearLayout layoutUser;
        LinearLayout layoutDynamic;

        public ViewHolder(View itemView){
            ivUser = itemView.findViewById(R.id.iv_user);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvSourceComment = itemView.findViewById(R.id.tv_source_comment);
            layoutSourceDynamic = itemView.findViewById(R.id.layout_source_dynamic);
            ivDynamic = itemView.findViewById(R.id.iv_dynamic);
            tvSourceName = itemView.findViewById(R.id.tv_source_name);
            tvDynamicStar = itemView.findViewById(R.id.tv_star);
            tvDynamicText = itemView.findViewById(R.id.tv_dynamic_text);
            layoutUser = itemView.findViewById(R.id.layout_user);
            layoutDynamic = itemView.findViewById(R.id.layout_dynamic);
        }
    }
}
