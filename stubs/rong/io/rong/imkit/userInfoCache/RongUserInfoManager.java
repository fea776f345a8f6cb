/* Stand-in for the RongCloud IM SDK (not served by any registry): user, group and group-member info, cached, asked of the app's providers on a miss. */
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new ConcurrentHashMap<>();
    private RongIM.UserInfoProvider userProvider;
    private boolean cacheUsers;
    private RongIM.GroupInfoProvider groupProvider;
    private boolean cacheGroups;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userProvider = provider;
        cacheUsers = cache;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupProvider = provider;
        cacheGroups = cache;
    }

    /** The cached info, else what the provider gives (cached when the provider was set to cache), or null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = users.get(userId);
        if (info == null && userProvider != null) {
            info = userProvider.getUserInfo(userId);
            if (info != null && cacheUsers) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) {
            return null;
        }
        Group group = groups.get(groupId);
        if (group == null && groupProvider != null) {
            group = groupProvider.getGroupInfo(groupId);
            if (group != null && cacheGroups) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    /**
     * Only what setGroupUserInfo stored. The SDK asks the app's group user info provider on a
     * miss, but this stub never fetches.
     */
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return groupUsers.get(groupId + "|" + userId);
    }

    public void setUserInfo(UserInfo info) {
        users.put(info.getUserId(), info);
        IMStore.get().changed();
    }

    public void setGroupInfo(Group group) {
        groups.put(group.getId(), group);
        IMStore.get().changed();
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        groupUsers.put(info.getGroupId() + "|" + info.getUserId(), info);
        IMStore.get().changed();
    }
}
