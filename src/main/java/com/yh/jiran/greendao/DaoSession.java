package com.yh.jiran.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.message.model.entity.GroupUserBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs registered by DaoMaster; each holds this session's
     * identity cache.
     */
    private final DaoConfig accountDaoConfig;
    private final DaoConfig groupInfoBeanDaoConfig;
    private final DaoConfig groupUserBeanDaoConfig;

    private final AccountDao accountDao;
    private final GroupInfoBeanDao groupInfoBeanDao;
    private final GroupUserBeanDao groupUserBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is not shared with other sessions
        // made from the same DaoMaster.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        groupInfoBeanDaoConfig = daoConfigMap.get(GroupInfoBeanDao.class).clone();
        groupInfoBeanDaoConfig.initIdentityScope(type);

        groupUserBeanDaoConfig = daoConfigMap.get(GroupUserBeanDao.class).clone();
        groupUserBeanDaoConfig.initIdentityScope(type);

        // Each DAO gets its own config copy and a reference back to this session.
        accountDao = new AccountDao(accountDaoConfig, this);
        groupInfoBeanDao = new GroupInfoBeanDao(groupInfoBeanDaoConfig, this);
        groupUserBeanDao = new GroupUserBeanDao(groupUserBeanDaoConfig, this);

        // Registering by entity class lets the session's generic methods find the right DAO for an
        // Account, GroupInfoBean or GroupUserBean object.
        registerDao(Account.class, accountDao);
        registerDao(GroupInfoBean.class, groupInfoBeanDao);
        registerDao(GroupUserBean.class, groupUserBeanDao);
    }
    
    /**
     * Empties the identity caches of all three DAOs, so the next load reads rows from the database
     * again instead of returning cached objects.
     */
    public void clear() {
        accountDaoConfig.clearIdentityScope();
        groupInfoBeanDaoConfig.clearIdentityScope();
        groupUserBeanDaoConfig.clearIdentityScope();
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public GroupInfoBeanDao getGroupInfoBeanDao() {
        return groupInfoBeanDao;
    }

    public GroupUserBeanDao getGroupUserBeanDao() {
        return groupUserBeanDao;
    }

}
