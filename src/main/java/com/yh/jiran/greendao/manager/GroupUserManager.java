package com.yh.jiran.greendao.manager;

import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.greendao.GroupUserBeanDao;
import com.yh.jiran.module.message.model.entity.GroupUserBean;

/**
 * 群成员缓存 (table group_user): one row per group and user.
 */
public class GroupUserManager {

    private static final GroupUserManager INSTANCE = new GroupUserManager();

    private GroupUserManager() {
    }

    public static GroupUserManager getInstance() {
        return INSTANCE;
    }

    private GroupUserBeanDao dao() {
        return DbManager.getInstance().getGroupUserBeanDao();
    }

    /**
     * The stored member userId of group groupId, or null.
     */
    public GroupUserBean get(String groupId, String userId) {
        if (groupId == null || userId == null) {
            return null;
        }
        return dao().queryBuilder()
                .where(GroupUserBeanDao.Properties.GroupId.eq(groupId),
                        GroupUserBeanDao.Properties.UserId.eq(userId))
                .limit(1)
                .unique();
    }

    /**
     * Stores the member, replacing the row of the same group and user. gid (the join column of
     * GroupInfoBean's member list) defaults to groupId.
     */
    public void insertOrReplace(GroupUserBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getGid() == null) {
            bean.setGid(bean.getGroupId());
        }
        GroupUserBean old = get(bean.getGroupId(), bean.getUserId());
        bean.setId(old == null ? null : old.getId());
        dao().insertOrReplace(bean);
    }
}
