/*
 * Stand-in for the RongCloud IM SDK (not served by any registry): one conversation's screen, built
 * in code: the store's messages of the conversation (drawn by the registered message providers,
 * older ones loaded when scrolled to the top) above a RongExtension input bar (id rc_extension).
 * The conversation comes from setUri, else from the host activity's intent data:
 * rong://<package>/.../<type>?targetId=<id>, the type ("private", "group", ...) as the last path
 * segment. Opening the screen marks the conversation's messages read.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    private static final int PAGE = 20;
    private final Runnable refresh = this::refresh;
    private Uri uri;
    private Conversation.ConversationType type;
    private String targetId;
    private MessageListAdapter adapter;
    private RongExtension extension;
    private int shown = PAGE;
    private int total;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        if (RongContext.getInstance() == null) {
            RongIM.init(context);
        }
        Uri u = uri != null ? uri : getActivity().getIntent().getData();
        if (u != null) {
            type = Conversation.ConversationType.fromName(u.getLastPathSegment());
            targetId = u.getQueryParameter("targetId");
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setDivider(null);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        adapter = onResolveAdapter(context);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && total >= shown) {
                    shown += PAGE;
                    refresh();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int count) {
            }
        });
        extension = new RongExtension(context);
        extension.setId(RongExtension.idOf(context, "rc_extension"));
        extension.setConversation(this, type, targetId);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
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

    /** Shows the latest messages again (oldest first) and marks them read. */
    private void refresh() {
        if (type == null || adapter == null) {
            return;
        }
        List<Message> latest = IMStore.get().history(type, targetId, -1, shown);
        total = latest.size();
        List<UIMessage> rows = new ArrayList<>();
        for (int i = latest.size() - 1; i >= 0; i--) {
            rows.add(UIMessage.obtain(latest.get(i)));
        }
        adapter.setData(rows);
        IMStore.get().clearUnread(type, targetId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }
}
