/*
 * Renders recall notices as a centered text line with no portrait, progress or warning, and gives
 * matching wording for the conversation summary. newView inflates the row and stores a ViewHolder
 * in the view's tag, and bindView reads it back to set the text, so bindView needs a view made by
 * newView. bindView picks the label in this order: a group recall by the fixed operator id gets
 * the admin text, then the current user gets the "you recalled" string, and anyone else gets their
 * cached name or raw id plus the "recalled" string.
 */
package com.yh.jiran.module.im.hao.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.jiran.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

@ProviderTag(messageContent = RecallNotificationMessage.class, showProgress = false, showWarning = false, showSummaryWithName = false,
        centerInHorizontal = true, showPortrait = false)
public class JrRecallMessageItemProvider extends IContainerItemProvider.MessageProvider<RecallNotificationMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // here.
        View v = LayoutInflater.from(context).inflate(R.layout.rc_item_information_notification_message, null);
        ViewHolder holder = new ViewHolder();
        holder.contentTextView = (TextView) v.findViewById(R.id.rc_msg);
        holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(View v, int position, RecallNotificationMessage content, UIMessage message) {
        String recall = "";
        ViewHolder holder;
        holder = (ViewHolder) v.getTag();
        // With a null content or message nothing is set, so a reused row keeps the text it last
        // showed.
        if (content != null && message != null) {
            // The group check comes before the current-user check, so in a group an operator id
            // equal to this fixed string always reads as the admin text.
            if (message.getConversationType().equals(Conversation.ConversationType.GROUP) && content.getOperatorId().equals("管理员Id")) {
                recall = "管理员撤回了一条消息";
            } else if (content.getOperatorId().equals(RongIM.getInstance().getCurrentUserId())) {
                recall = RongContext.getInstance().getString(R.string.rc_you_recalled_a_message);

            } else {
                // Names come from the user info cache. When no info or name is cached the operator
                // id is shown instead, e.g. operator id u42 gives u42 followed by the recalled
                // string.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(content.getOperatorId());
                recall = userInfo != null && userInfo.getName() != null ? userInfo.getName() + RongContext.getInstance().getString(R.string.rc_recalled_a_message) : content
                        .getOperatorId() + RongContext.getInstance().getString(R.string.rc_recalled_a_message);
            }
            holder.contentTextView.setText(recall);
        }

    }

    @Override
    public Spannable getContentSummary(RecallNotificationMessage content) {
        // Returns no summary; the context overload below builds it.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, RecallNotificationMessage data) {
        // Unlike bindView there is no group admin case here, so the summary names the operator. An
        // empty or missing operator id gives no summary.
        if (data != null && !TextUtils.isEmpty(data.getOperatorId())) {
            String recallMsg;
            if (data.getOperatorId().equals(RongIM.getInstance().getCurrentUserId())) {
                recallMsg = RongContext.getInstance().getString(R.string.rc_you_recalled_a_message);
            } else {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getOperatorId());
                recallMsg = userInfo != null && userInfo.getName() != null ? userInfo.getName() + RongContext.getInstance().getString(R.string.rc_recalled_a_message) : data
                        .getOperatorId() + RongContext.getInstance().getString(R.string.rc_recalled_a_message);

            }
            SpannableString spannable = new SpannableString(recallMsg);
            return spannable;
        }
        return null;
    }

    /**
     * Taps and long presses on the notice do nothing.
     */
    @Override
    public void onItemClick(View view, int position, RecallNotificationMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, RecallNotificationMessage content, UIMessage message) {

    }

    private static class ViewHolder {
        TextView contentTextView;
    }
}
