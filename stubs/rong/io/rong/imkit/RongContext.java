/* Stand-in for the RongCloud IM SDK (not served by any registry): the kit's context; holds the registered item templates and listeners. */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.GroupNotificationMessageItemProvider;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongContext extends ContextWrapper {
    private static RongContext sInstance;
    private static final IContainerItemProvider.MessageProvider<?> NOTICE = new GroupNotificationMessageItemProvider();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> MESSAGE_TEMPLATES = new HashMap<>();
    private static final Map<String, IContainerItemProvider.ConversationProvider<?>> CONVERSATION_TEMPLATES = new HashMap<>();
    static RongIM.ConversationBehaviorListener sBehaviorListener;
    static RongIM.ConversationClickListener sClickListener;
    static RongIM.ConversationListBehaviorListener sListBehaviorListener;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        sInstance = new RongContext(context.getApplicationContext());
    }

    /** Null until RongIM.init. */
    public static RongContext getInstance() {
        return sInstance;
    }

    static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass() + " has no @ProviderTag");
        }
        MESSAGE_TEMPLATES.put(tag.messageContent(), provider);
    }

    static void registerConversationTemplate(IContainerItemProvider.ConversationProvider<?> provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass() + " has no @ConversationProviderTag");
        }
        CONVERSATION_TEMPLATES.put(tag.conversationType(), provider);
    }

    /** The provider registered for the content class, else the built-in notice row. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        IContainerItemProvider.MessageProvider<?> p = MESSAGE_TEMPLATES.get(type);
        return p == null ? NOTICE : p;
    }

    public ProviderTag getMessageProviderTag(Class<? extends MessageContent> type) {
        return getMessageTemplate(type).getClass().getAnnotation(ProviderTag.class);
    }

    /** The provider registered for a conversation type name ("private", "group", ...), or null. */
    public IContainerItemProvider.ConversationProvider getConversationTemplate(String type) {
        return CONVERSATION_TEMPLATES.get(type);
    }

    public ConversationProviderTag getConversationProviderTag(String type) {
        IContainerItemProvider.ConversationProvider<?> p = CONVERSATION_TEMPLATES.get(type);
        return p == null ? null : p.getClass().getAnnotation(ConversationProviderTag.class);
    }

    public UserInfo getUserInfoFromCache(String userId) {
        return RongUserInfoManager.getInstance().getUserInfo(userId);
    }

    public Group getGroupInfoFromCache(String groupId) {
        return RongUserInfoManager.getInstance().getGroupInfo(groupId);
    }

    /** The current user's cached info, or a bare one holding only the id. */
    public UserInfo getCurrentUserInfo() {
        String id = IMStore.get().getCurrentUserId();
        UserInfo info = id == null ? null : getUserInfoFromCache(id);
        return info != null ? info : new UserInfo(id, id, null);
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return sBehaviorListener;
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return sClickListener;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return sListBehaviorListener;
    }
}
