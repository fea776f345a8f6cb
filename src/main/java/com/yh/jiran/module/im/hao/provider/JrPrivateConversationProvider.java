package com.yh.jiran.module.im.hao.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.jiran.R;
import com.yh.jiran.greendao.manager.GroupUserManager;
import com.yh.jiran.module.im.hao.message.RecChatRoomMessage;
import com.yh.jiran.module.im.hao.message.SystemGroupDynamicMessage;
import com.yh.jiran.module.message.model.entity.GroupUserBean;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 私人聊天或群聊 界面定制ProviderTag
 */
@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class JrPrivateConversationProvider extends PrivateConversationProvider {

    @Override
    public View newView(Context context, ViewGroup group) {
        View result = LayoutInflater.from(context).inflate(R.layout.rc_item_base_conversation_jr, null);
        ViewHolder holder = new ViewHolder(result);
        result.setTag(holder);
        return result;
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (data == null) {
            holder.title.setText(null);
            holder.time.setText(null);
            holder.content.setText(null);
        } else {
            holder.star.setVisibility(View.GONE);
            holder.title.setTextColor(ContextCompat.getColor(v.getContext(), R.color.textDark1));
            holder.title.setText(data.getUIConversationTitle());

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


    protected void handleCommonContent(ViewHolder holder, UIConversation data) {
        Spannable content;
        if (holder.content.getWidth() > 60 && data.getConversationContent() != null) {
            // 群聊时在内容前加上发送者昵称
            if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                GroupUserInfo userInfo = RongUserInfoManager.getInstance().getGroupUserInfo(data.getConversationTargetId(), data.getConversationSenderId());
                GroupUserBean groupUserBean = GroupUserManager.getInstance().get(data.getConversationTargetId(), data.getConversationSenderId());
                String u = "";
                if (userInfo != null) {
                    u = userInfo.getNickname() + "：";
                } else if (groupUserBean != null) {
                    u = groupUserBean.getUserName() + "：";
                }
                String typeString = "";
                MessageContent messageContent = data.getMessageContent();

                if (messageContent instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) messageContent;
                    typeString = textMessage.getContent();
                } else if (messageContent instanceof RecChatRoomMessage) {
                    typeString = "分享了一个聊天室";
                } else if (messageContent instanceof ImageMessage) {
                    typeString = "[图片]";
                } else if (messageContent instanceof VoiceMessage) {
                    typeString = "[语音]";
                } else if (messageContent instanceof InformationNotificationMessage) {
                    typeString = ((InformationNotificationMessage) messageContent).getMessage();
                } else if (messageContent instanceof SystemGroupDynamicMessage) {
                    SystemGroupDynamicMessage groupDynamicMessage = new Gson().fromJson(((SystemGroupDynamicMessage) messageContent).getContent(), SystemGroupDynamicMessage.class);
                    typeString = TextUtils.isEmpty(groupDynamicMessage.getDynamicText()) ? "" : groupDynamicMessage.getDynamicText();
                }
                SpannableString colorType = new SpannableString((messageContent instanceof InformationNotificationMessage ? "" : u) + typeString);
                content = colorType;
            } else {
                content = data.getConversationContent();
            }
            CharSequence ellipsizeText = TextUtils.ellipsize(content, holder.content.getPaint(), holder.content.getWidth() - 60, TextUtils.TruncateAt.END);
            holder.content.setText(ellipsizeText, TextView.BufferType.SPANNABLE);
        } else {
            CharSequence conversationContent = data.getConversationContent();
            holder.content.post(() -> {
                if (holder.content.getWidth() > 60 && conversationContent != null) {
                    CharSequence ellipsizeText = TextUtils.ellipsize(data.getConversationContent(), holder.content.getPaint(), holder.content.getWidth() - 60, TextUtils.TruncateAt.END);
                    holder.content.setText(ellipsizeText, TextView.BufferType.SPANNABLE);
                } else {
                    holder.content.setText(conversationContent);
                }
            });
        }
    }

    protected void handleMentionedContent(ViewHolder holder, View v, UIConversation data) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String atStr = v.getContext().getString(R.string.rc_message_content_mentioned);
        if (holder.content.getWidth() > 60) {
            CharSequence ellipsizeText = TextUtils.ellipsize(atStr + " " + data.getConversationContent(), holder.content.getPaint(), holder.content.getWidth() - 60, TextUtils.TruncateAt.END);
            SpannableString mSpannableString = new SpannableString(ellipsizeText);
            mSpannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, atStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(mSpannableString);
            AndroidEmoji.ensure(builder);
            holder.content.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            holder.content.post(() -> {
                if (holder.content.getWidth() > 60) {
                    CharSequence ellipsizeText = TextUtils.ellipsize(atStr + " " + data.getConversationContent(), holder.content.getPaint(), holder.content.getWidth() - 40, TextUtils.TruncateAt.END);
                    SpannableString mSpannableString = new SpannableString(ellipsizeText);
                    mSpannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, atStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(mSpannableString);
                } else {
                    SpannableString mSpannableString = new SpannableString(atStr + " " + data.getConversationContent());
                    mSpannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, atStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(mSpannableString);
                }
                AndroidEmoji.ensure(builder);
                holder.content.setText(builder, TextView.BufferType.SPANNABLE);
            });
        }
    }


    protected void handleDraftContent(ViewHolder holder, View v, UIConversation data) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String draft = v.getContext().getString(R.string.rc_message_content_draft);
        if (holder.content.getWidth() > 60) {
            CharSequence ellipsizeText = TextUtils.ellipsize(draft + " " + data.getDraft(), holder.content.getPaint(), holder.content.getWidth() - 60, TextUtils.TruncateAt.END);
            SpannableString mSpannableString = new SpannableString(ellipsizeText);
            mSpannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_draft_color)), 0, draft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(mSpannableString);
            AndroidEmoji.ensure(builder);
            holder.content.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            holder.content.post(() -> {
                if (holder.content.getWidth() > 60) {
                    CharSequence ellipsizeText = TextUtils.ellipsize(draft + " " + data.getDraft(), holder.content.getPaint(), holder.content.getWidth() - 60, TextUtils.TruncateAt.END);
                    SpannableString mSpannableString = new SpannableString(ellipsizeText);
                    mSpannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_draft_color)), 0, draft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(mSpannableString);
                } else {
                    SpannableString mSpannableString = new SpannableString(draft + " " + data.getDraft());
                    mSpannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_draft_color)), 0, draft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(mSpannableString);
                }
                AndroidEmoji.ensure(builder);
                holder.content.setText(builder, TextView.BufferType.SPANNABLE);
            });
        }
    }

    protected class ViewHolder {
        public TextView title;
        public TextView star;
        public TextView starGroup;
        public TextView groupAgency;
        public TextView time;
        public TextView content;
        public ImageView block;
        public TextView unreadMessage;

        public ViewHolder(View view) {
            star = view.findViewById(R.id.rc_conversation_star);
            title = view.findViewById(R.id.rc_conversation_title);
            starGroup = view.findViewById(R.id.tv_star_group);
            groupAgency = view.findViewById(R.id.tv_group_agency);
            block = view.findViewById(R.id.iv_block);
            time = view.findViewById(R.id.rc_conversation_time);
            content = view.findViewById(R.id.rc_conversation_content);
            unreadMessage = view.findViewById(R.id.rc_unread_message);

        }
    }
}
