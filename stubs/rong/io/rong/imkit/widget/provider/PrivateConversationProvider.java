/* Stand-in for the RongCloud IM SDK (not served by any registry): the plain row of a private conversation (title, latest message, time, unread count), built in code. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private")
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // No portrait view here: the SDK's private conversation row shows the contact's portrait
        // beside the title and content, while this stub's row holds only two text lines.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(16, 8, 16, 8);
        for (int i = 0; i < 2; i++) {
            row.addView(new TextView(context));
        }
        return row;
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        ViewGroup row = (ViewGroup) v;
        String head = data.getUIConversationTitle() + "  " + RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
        if (data.getUnReadMessageCount() > 0) {
            head += "  (" + data.getUnReadMessageCount() + ")";
        }
        ((TextView) row.getChildAt(0)).setText(head);
        ((TextView) row.getChildAt(1)).setText(data.getConversationContent());
    }

    @Override
    public String getTitle(String id) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
        return info == null ? id : info.getName();
    }

    @Override
    public Uri getPortraitUri(String id) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
        return info == null ? null : info.getPortraitUri();
    }
}
