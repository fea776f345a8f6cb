/* Stand-in for the RongCloud IM SDK (not served by any registry): the conversation list's rows, each drawn by the conversation provider registered for its type. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private static final PrivateConversationProvider PLAIN = new PrivateConversationProvider();
    private final Context context;
    private final List<UIConversation> conversations = new ArrayList<>();
    /**
     * Stored but never called in this stub; the SDK's adapter calls it when a row's portrait is
     * tapped or long-pressed.
     */
    private OnPortraitItemClick onPortraitItemClick;

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View view, UIConversation data);

        boolean onPortraitItemLongClick(View view, UIConversation data);
    }

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows. */
    public void setData(List<UIConversation> data) {
        conversations.clear();
        conversations.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(context, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return new ProviderContainerView(context);
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIConversation data) {
        IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
        if (provider == null) {
            provider = PLAIN;
        }
        provider.bindView(((ProviderContainerView) v).inflate(provider), position, data);
    }

    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClick) {
        this.onPortraitItemClick = onPortraitItemClick;
    }
}
