/*
 * A singleton cache of group info rows, keyed by group id, through the group info DAO.
 */
package com.yh.jiran.greendao.manager;

import com.yh.jiran.greendao.DbManager;
import com.yh.jiran.greendao.GroupInfoBeanDao;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;

/**
 * 群信息缓存 (table group_info, keyed by group id).
 */
public class GroupInfoManager {

    private static final GroupInfoManager INSTANCE = new GroupInfoManager();

    private GroupInfoManager() {
    }

    public static GroupInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The DAO is fetched on every call, so this manager follows the session DbManager currently
     * holds, including one created by a later init.
     */
    private GroupInfoBeanDao dao() {
        return DbManager.getInstance().getGroupInfoBeanDao();
    }

    /**
     * The stored group, or null if unknown.
     */
    public GroupInfoBean get(String groupId) {
        // A null id returns null without querying.
        return groupId == null ? null : dao().load(groupId);
    }

    public void insertOrReplace(GroupInfoBean bean) {
        // A bean or id that is null is ignored; otherwise the row with the same id is replaced.
        if (bean != null && bean.getId() != null) {
            dao().insertOrReplace(bean);
        }
    }
}
