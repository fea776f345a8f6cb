package com.yh.jiran.module.im.hao.provider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.GroupInfoManager;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

@ConversationProviderTag(conversationType = "group", portraitPosition = 1)
public class JrGroupConversationProvider extends JrPrivateConversationProvider {

    @Override
    public void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (data == null) {
            holder.title.setText(null);
            holder.time.setText(null);
            holder.content.setText(null);
        } else {
            RongContext.getInstance().getGroupInfoFromCache(data.getConversationTargetId());
            GroupInfoBean group = GroupInfoManager.getInstance().get(data.getConversationTargetId());
            if (group != null) {
                String name = TextUtils.isEmpty(group.getGroupName()) ? group.getGroupNameAll() : group.getGroupName();
                if ("1".equals(group.getGroupType())) {
                    holder.title.setTextColor(ContextCompat.getColor(v.getContext(), R.color.textDark1));
                    holder.starGroup.setVisibility(View.VISIBLE);
                    holder.groupAgency.setVisibility(View.GONE);
                } else if ("2".equals(group.getGroupType())) {
                    holder.title.setTextColor(ContextCompat.getColor(v.getContext(), R.color.textDark1));
                    holder.starGroup.setVisibility(View.GONE);
                    holder.groupAgency.setVisibility(View.GONE);
                } else if ("3".equals(group.getGroupType())) {
                    holder.title.setTextColor(ContextCompat.getColor(v.getContext(), R.color.text_purple));
                    holder.starGroup.setVisibility(View.GONE);
                    holder.groupAgency.setVisibility(View.VISIBLE);
                }
                holder.title.setText(name);
            } else {
                holder.title.setTextColor(ContextCompat.getColor(v.getContext(), R.color.textDark1));
                holder.title.setText(TextUtils.isEmpty(data.getUIConversationTitle()) ? data.getConversationSenderId() : data.getUIConversationTitle());
            }

            String time = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
            holder.time.setText(time);

            if (TextUtils.isEmpty(data.getDraft()) && !data.getMentionedFlag()) {
                handleCommonContent(holder, data);

            } else if (data.getMentionedFlag()) {
                handleMentionedContent(holder, v, data);
            } else {
                handleDraftContent(holder, v, data);
            }

            ProviderTag messageTag = null;
            if (RongContext.getInstance() != null && data.getMessageContent() != null) {
                messageTag = RongContext.getInstance().getMessageProviderTag(data.getMessageContent().getClass());
            }
            if (data.getSentStatus() != null && (data.getSentStatus() == Message.SentStatus.FAILED || data.getSentStatus() == Message.SentStatus.SENDING) && messageTag != null && messageTag.showWarning()
                    && data.getConversationSenderId() != null && data.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId())) {
                Bitmap bitmap = BitmapFactory.decodeResource(v.getResources(), R.drawable.rc_ic_warning);
                int wh = 0;
                if (bitmap != null) {
                    wh = bitmap.getWidth();
                }
                Drawable wrongDraw = null;
                if (data.getSentStatus() == Message.SentStatus.FAILED && TextUtils.isEmpty(data.getDraft())) {
                    wrongDraw = v.getContext().getResources().getDrawable(R.drawable.rc_ic_warning);
                } else if (data.getSentStatus() == Message.SentStatus.SENDING && TextUtils.isEmpty(data.getDraft())) {
                    wrongDraw = v.getContext().getResources().getDrawable(R.drawable.rc_conversation_list_msg_sending);
                }
                if (wrongDraw != null) {
                    wrongDraw.setBounds(0, 0, wh, wh);
                    holder.content.setCompoundDrawablePadding(10);
                    holder.content.setCompoundDrawables(wrongDraw, null, null, null);
                }
            } else {
                holder.content.setCompoundDrawables(null, null, null, null);
            }

            int count = data.getUnReadMessageCount();
            if (count > 0) {
                holder.unreadMessage.setVisibility(View.VISIBLE);
                if (data.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                    if (count > 99) {
                        holder.unreadMessage.setText(v.getContext().getString(R.string.rc_message_unread_count));
                    } else {
                        holder.unreadMessage.setText(String.valueOf(count));
                    }
                } else {
                    holder.unreadMessage.setBackgroundResource(R.drawable.rc_unread_count_bg);
                    holder.unreadMessage.setText("");
                }
            } else {
                holder.unreadMessage.setVisibility(View.GONE);
            }

            Conversation.ConversationNotificationStatus status = data.getNotificationStatus();
            if (status != null && status.equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                holder.block.setVisibility(View.VISIBLE);
                holder.unreadMessage.setBackgroundResource(R.drawable.rc_unread_count_grey_bg);

            } else {
                holder.block.setVisibility(View.GONE);
                holder.unreadMessage.setBackgroundResource(R.drawable.rc_unread_count_bg);

            }

        }
    }

    @Override
    public String getTitle(String userId) {
        if (RongUserInfoManager.getInstance().getUserInfo(userId) != null) {
            return RongUserInfoManager.getInstance().getUserInfo(userId).getName();
        }
        return userId;
    }
}
