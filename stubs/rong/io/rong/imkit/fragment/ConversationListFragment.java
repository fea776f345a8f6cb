/*
 * Stand-in for the RongCloud IM SDK (not served by any registry): the conversation list, built in
 * code: the store's conversations (top ones first, then newest), each drawn by the provider
 * registered for its type. When setUri's query names conversation types ("private=false&..."),
 * only those types are listed. A tap goes to the ConversationListBehaviorListener, else opens
 * the conversation with RongIM.startConversation.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ConversationListFragment extends Fragment {
    private final Runnable refresh = this::refresh;
    private Uri uri;
    private ConversationListAdapter adapter;
    private ListView list;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        if (RongContext.getInstance() == null) {
            RongIM.init(context);
        }
        list = new ListView(context);
        setAdapter(onResolveAdapter(context));
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation item = adapter.getItem(position);
            RongIM.ConversationListBehaviorListener l = RongContext.getInstance().getConversationListBehaviorListener();
            if (l == null || !l.onConversationClick(context, view, item)) {
                RongIM.getInstance().startConversation(context, item.getConversationType(), item.getConversationTargetId(),
                        item.getUIConversationTitle());
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener l = RongContext.getInstance().getConversationListBehaviorListener();
            // When no listener takes a long press, this stub does nothing and leaves the press
            // unconsumed. The SDK's list instead opens its own options dialog for the
            // conversation, with items such as pinning it to the top or removing it.
            return l != null && l.onConversationLongClick(context, view, adapter.getItem(position));
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMStore.get().addWatcher(refresh);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        IMStore.get().removeWatcher(refresh);
    }

    private void refresh() {
        Context context = getActivity();
        if (context == null || adapter == null) {
            return;
        }
        Set<String> types = uri == null ? null : uri.getQueryParameterNames();
        List<UIConversation> rows = new ArrayList<>();
        for (Conversation c : IMStore.get().conversations()) {
            // Only the names of the query parameters are read and their values are ignored, so a
            // type passed as "true" is still listed one conversation per row here. The SDK instead
            // folds the conversations of a "true" type into one aggregated row and lists only
            // "false" types one by one.
            if (types == null || types.isEmpty() || types.contains(c.getConversationType().getName())) {
                rows.add(toUI(context, c));
            }
        }
        adapter.setData(rows);
    }

    /** Title and portrait from the group or user info (else the provider's title), content from the latest message's summary. */
    @SuppressWarnings("unchecked")
    private UIConversation toUI(Context context, Conversation c) {
        RongUserInfoManager infos = RongUserInfoManager.getInstance();
        IContainerItemProvider.ConversationProvider provider = RongContext.getInstance().getConversationTemplate(c.getConversationType().getName());
        String title = provider == null ? c.getTargetId() : provider.getTitle(c.getTargetId());
        Uri icon = provider == null ? null : provider.getPortraitUri(c.getTargetId());
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = infos.getGroupInfo(c.getTargetId());
            title = g != null ? g.getName() : title;
            icon = g != null ? g.getPortraitUri() : icon;
        } else if (title == null || icon == null) {
            UserInfo u = infos.getUserInfo(c.getTargetId());
            title = title == null && u != null ? u.getName() : title;
            icon = icon == null && u != null ? u.getPortraitUri() : icon;
        }
        Spannable content = null;
        MessageContent latest = c.getLatestMessage();
        if (latest != null) {
            IContainerItemProvider.MessageProvider mp = RongContext.getInstance().getMessageTemplate(latest.getClass());
            content = mp.getContentSummary(context, latest);
            ProviderTag tag = mp.getClass().getAnnotation(ProviderTag.class);
            UserInfo sender = infos.getUserInfo(c.getSenderUserId());
            if (content != null && tag.showSummaryWithName() && c.getConversationType() == Conversation.ConversationType.GROUP && sender != null) {
                content = new SpannableString(sender.getName() + ": " + content);
            }
        }
        return new UIConversation(c, title, icon, content);
    }
}
