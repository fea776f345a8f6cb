/*
 * Stand-in for the RongCloud IM SDK (not served by any registry): the conversation screen's rows.
 * Each row (built in code) has a time line, the sender's portrait and a ProviderContainerView that
 * the item provider registered for the message's content class fills.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private static final long TIME_GAP = 3 * 60 * 1000L;
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows (oldest first). */
    public void setData(List<UIMessage> data) {
        messages.clear();
        messages.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(context, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    private static class Holder {
        TextView time;
        LinearLayout row;
        AsyncImageView left;
        AsyncImageView right;
        ProviderContainerView content;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        Holder h = new Holder();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(size / 4, size / 8, size / 4, size / 8);
        h.time = new TextView(context);
        h.time.setGravity(Gravity.CENTER);
        h.time.setTextColor(Color.GRAY);
        h.row = new LinearLayout(context);
        h.left = new AsyncImageView(context);
        h.right = new AsyncImageView(context);
        h.content = new ProviderContainerView(context);
        h.row.addView(h.left, new LinearLayout.LayoutParams(size, size));
        h.row.addView(h.content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        h.row.addView(h.right, new LinearLayout.LayoutParams(size, size));
        root.addView(h.time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(h.row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setTag(h);
        return root;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, final int position, final UIMessage data) {
        Holder h = (Holder) v.getTag();
        long prev = position > 0 ? getItem(position - 1).getSentTime() : 0;
        h.time.setVisibility(data.getSentTime() - prev > TIME_GAP ? View.VISIBLE : View.GONE);
        h.time.setText(RongDateUtils.getConversationListFormatDate(data.getSentTime(), context));
        final IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        // Only centerInHorizontal and showPortrait are read here. The SDK's adapter also uses
        // showProgress, showWarning and showReadState to draw send progress, a failure mark and
        // read receipts, and this stub draws none of them.
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean mine = data.getMessageDirection() == Message.MessageDirection.SEND;
        h.row.setGravity(tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
        Uri portrait = sender == null ? null : sender.getPortraitUri();
        h.left.setVisibility(tag.showPortrait() && !mine ? View.VISIBLE : View.GONE);
        h.right.setVisibility(tag.showPortrait() && mine ? View.VISIBLE : View.GONE);
        for (AsyncImageView p : new AsyncImageView[]{h.left, h.right}) {
            p.setAvatar(portrait == null ? null : portrait.toString(), 0);
            p.setOnClickListener(view -> {
                RongIM.ConversationClickListener l = RongContext.getInstance().getConversationClickListener();
                if (l != null) {
                    l.onUserPortraitClick(view.getContext(), data.getConversationType(), sender, data.getTargetId());
                }
            });
        }
        View item = h.content.inflate(provider);
        provider.bindView(item, position, data);
        item.setOnClickListener(view -> provider.onItemClick(view, position, data.getContent(), data));
        item.setOnLongClickListener(view -> {
            provider.onItemLongClick(view, position, data.getContent(), data);
            return true;
        });
    }
}
