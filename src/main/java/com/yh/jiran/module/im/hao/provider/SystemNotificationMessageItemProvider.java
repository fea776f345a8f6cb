/*
 * Renders system notification messages in the chat list as centered cards with no portrait. The
 * message's content string holds a JSON payload, which is parsed into a fresh
 * SystemNotificationMessage by each of bindView, getContentSummary and onItemClick. bindView
 * builds the title, body lines and an optional action label from the notification type. Tapping
 * the label navigates by that label's text, while tapping the item navigates by the numeric type
 * code. Long-pressing opens a delete popup. mContext is shared state: newView sets it and both
 * click paths use it to open a group conversation.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.jiran.R;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.module.im.hao.message.SystemNotificationMessage;
import com.yh.jiran.module.im.hao.message.SystemNotificationType;
import com.yh.jiran.utils.Jumper;
import com.yh.ui.utils.DimenUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

@ProviderTag(messageContent = SystemNotificationMessage.class, showReadState = true, showSummaryWithName = false, centerInHorizontal = true, showPortrait = false)
public class SystemNotificationMessageItemProvider extends IContainerItemProvider.MessageProvider<SystemNotificationMessage> {

    /**
     * Written only by newView and read by both conversation-opening click paths, so those clicks
     * depend on newView having run on this provider instance first.
     */
    private Context mContext;


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Falls back to the parent's context when none is passed.
        mContext = context == null ? viewGroup.getContext() : context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_system_notification_msg_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.content = (TextView) view.findViewById(R.id.tv_content);
        holder.text = (TextView) view.findViewById(R.id.tv_text);
        holder.more = (TextView) view.findViewById(R.id.tv_more);
        // The holder is kept in the view's tag so that bindView can reuse the looked-up children
        // without calling findViewById again.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, SystemNotificationMessage systemNotificationMessage, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        // The outer message's content field carries the real notification as JSON, so every later
        // field is read from the parsed msg and not from the argument. The payload is re-parsed on
        // every bind.
        SystemNotificationMessage msg = new Gson().fromJson(systemNotificationMessage.getContent(), SystemNotificationMessage.class);
        String type = msg.getType();
        String title = msg.getTitle();
        // All three default to empty, so a type that matches no branch shows only the title and
        // hides both the text and the action label.
        String content = "";
        String text = "";
        String more = "";
        // The branches are separate ifs rather than else-ifs, so if more than one matched, the
        // later assignment would win.
        if (type.equals(SystemNotificationType.STAR_CHECK_PASS.getValue())) {
            //服 申请加入服的审核结果
            content = msg.getStarName() + " " + msg.getTitle() + "\n" + msg.getFirstDetail();
            more = "进入群";
        }
        if (type.equals(SystemNotificationType.STAR_CLOSE.getValue())) {
            //服 服关闭
            content = msg.getStarName() + " " + msg.getTitle() + "\n" + msg.getFirstDetail() + "\n" + msg.getSecondDetail();
        }
        if (type.equals(SystemNotificationType.GUEST_ACCEPT.getValue())) {
            //服 你已被邀请为服的嘉宾
            content = "嘉宾：" + msg.getUserName() + "\n" + "群：" + msg.getStarName();
            more = "进入群";
        }
        if (type.equals(SystemNotificationType.STAR_MUTE.getValue())) {
            //服 被服禁言
            content = "禁言群：" + msg.getStarName() + "\n" + "禁言时间：" + msg.getBanTime() + "\n" + msg.getFirstDetail() + "\n" + msg.getSecondDetail();
            more = "进入群";
        }
        if (type.equals(SystemNotificationType.GUEST_RELIEVE.getValue())) {
            //服 你在服的身份被解除
            content = "群：" + msg.getStarName() + "\n" + msg.getFirstDetail() + "\n" + msg.getSecondDetail();
            more = "进入群";
        }
        if (type.equals(SystemNotificationType.STAR_MUTE_RELIEVE.getValue())) {
            //服 服的禁言被解除
            content = "解禁群：" + msg.getStarName() + "\n" + msg.getFirstDetail();
            more = "进入群";
        }
        // Adding a post to the featured list and removing it share the same layout and the same
        // "动态详情" action.
        if (type.equals(SystemNotificationType.DYNAMIC_IN_ELITE.getValue()) || type.equals(SystemNotificationType.DYNAMIC_OUT_ELITE.getValue())) {
            //动态 动态被加精或者被取消加精
            content = "所在群：" + msg.getStarName();
            text = "动态内容：" + msg.getDynamicText();
            more = "动态详情";
        }
        if (type.equals(SystemNotificationType.DYNAMIC_DELETE.getValue())) {
            //动态 您的动态被删除
            content = "所在群：" + msg.getStarName();
            text = "动态内容：" + msg.getDynamicText();
        }
        if (type.equals(SystemNotificationType.COMMENT_DELETE.getValue())) {
            //动态 您的动态评论被删除
            content = "所在群：" + msg.getStarName();
            text = "评论内容：" + msg.getCommentText();
        }
        // An empty starName selects the group-chat form. Otherwise the chatroom line is followed
        // by the group it belongs to.
        if (type.equals(SystemNotificationType.OUT_GROUP.getValue())) {
            //退群 踢出群
            if (TextUtils.isEmpty(msg.getStarName())) {
                //群聊的踢人
                content = "群聊：" + msg.getChatroomName() + "\n" + msg.getFirstDetail();
            } else {
                //聊天室的踢人
                content = "聊天室：" + msg.getChatroomName() + "\n" + "所属群：" + msg.getStarName() + "\n" + msg.getFirstDetail();
            }
        }
        if (type.equals(SystemNotificationType.GROUP_MUTE.getValue())) {
            //聊天室禁言
            content = "禁言聊天室：" + msg.getChatroomName() + "\n" + "禁言时间：" + msg.getBanTime() + "\n" + msg.getFirstDetail() + "\n" + msg.getSecondDetail();
            more = "详情";
        }
        if (type.equals(SystemNotificationType.BECOME_CHAT_ROOM_HOST.getValue())) {
            //成为聊天室群主
            content = "聊天室：" + msg.getChatroomName() + "\n" + msg.getFirstDetail();
            more = "详情";
        }
        if (type.equals(SystemNotificationType.GROUP_MUTE_RELIEVE.getValue())) {
            //某个群聊重新开放
            content = "解禁聊天室：" + msg.getChatroomName() + "\n" + msg.getFirstDetail();
            more = "详情";
        }
        // The title comes straight from the payload for every type.
        holder.title.setText(title);
        holder.content.setText(content);
        // Visibility is set in both branches because a reused view may still be in the other state
        // from an earlier bind.
        if (TextUtils.isEmpty(text)) {
            holder.text.setVisibility(View.GONE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(text);
        }
        if (TextUtils.isEmpty(more)) {
            holder.more.setVisibility(View.GONE);
        } else {
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setText(more);
        }
        // The listener is attached even when the label is hidden, and it dispatches on the label's
        // text rather than the type. The strings here must therefore match the case labels
        // exactly. For example, GROUP_MUTE sets "详情", and a tap then opens the group conversation
        // for chatroomId.
        holder.more.setOnClickListener(v -> {
            Log.d("HaoIM", "SystemNotificationMessageItemProvider: onItemChildClick: type == " + type);
            String moreString = holder.more.getText().toString();
            switch (moreString) {
                case "进入群":
                    //toStarHome
                    Jumper.toStarHome(msg.getStarId());
                    break;
                case "动态详情":
                    //toDynamicHome
                    Jumper.toDynamicHome(msg.getDynamicId(), msg.getDynamicType(), false);
                    break;
                case "详情":
                    RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, msg.getChatroomId(), msg.getChatroomName());
                    // The sticky post keeps the event available to subscribers that register after
                    // it is sent.
                    EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());
                    break;

            }
        });

    }

    @Override
    public Spannable getContentSummary(SystemNotificationMessage systemNotificationMessage) {
        // The summary is only the payload's title, with no spans applied.
        String content = new Gson().fromJson(systemNotificationMessage.getContent(), SystemNotificationMessage.class).getTitle();
        return new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int i, SystemNotificationMessage systemNotificationMessage, UIMessage uiMessage) {
        SystemNotificationMessage message = new Gson().fromJson(systemNotificationMessage.getContent(), SystemNotificationMessage.class);
        String type = message.getType();
        String starId = message.getStarId();
        String dynamicId = message.getDynamicId();
        String chatroomId = message.getChatroomId();
        Log.d("HaoIM", "SystemNotificationMessageItemProvider: onItemClick: type == " + type + ", mContext == " + mContext + ", chatroomId == " + chatroomId + ", chatroomName == " + message.getChatroomName());
        // type is the numeric notification code sent as a string
        switch (type) {
            case "1":
            case "3":
            case "4":
            case "5":
            case "6":
                if (!TextUtils.isEmpty(starId)) {
                    Jumper.toStarHome(starId);
                }
                break;
            case "7":
            case "8":
                if (!TextUtils.isEmpty(dynamicId)) {
                    Jumper.toDynamicHome(dynamicId, message.getDynamicType(), false);
                }
                break;
            case "12":
            case "13":
            case "14":
                // Unlike the star and dynamic cases, this path does not check chatroomId for
                // emptiness before opening the conversation.
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, chatroomId, message.getChatroomName());
                EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());
                break;

        }
    }

    @Override
    public void onItemLongClick(View view, int i, SystemNotificationMessage systemNotificationMessage, UIMessage uiMessage) {
        pop(view, uiMessage);
    }

    @SuppressLint("InflateParams")
    private void pop(View view, UIMessage uiMessage) {
        Context context = view.getContext();
        // The layout is inflated with a null root, which is what the InflateParams suppression
        // covers. The popup then sizes itself to its content.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_message_operate_layout, null);
        TextView tvDelete = (TextView) popView.findViewById(R.id.tv_delete);
        // The delete option is made visible explicitly before the popup is shown.
        tvDelete.setVisibility(View.VISIBLE);

        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        // The popup does not take focus, and touches outside it are delivered to the popup window.
        popupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The x position is the item's left edge plus half the screen width, and the y position is
        // 120 px above the item's top. For example, an item at (0, 800) on a screen 1080 wide puts
        // the popup at (540, 680).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + DimenUtil.getScreenWidth(context) / 2, location[1] - 120);
        tvDelete.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Deletes by the local message id and passes a null callback, so the result of the
            // deletion is not observed.
            RongIM.getInstance().deleteMessages(new int[]{uiMessage.getMessageId()}, null);
        });
    }


    /**
     * Caches the four text views found in newView for bindView to fill.
     */
    class ViewHolder {
        TextView title;
        TextView content;
        TextView text;
        TextView more;
    }
}
