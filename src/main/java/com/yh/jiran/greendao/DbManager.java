package com.yh.jiran.greendao;

import android.content.Context;

/**
 * 本地数据库 (greenDAO): opened once by the application through DaoMaster's OpenHelper.
 */
public class DbManager {

    private static final String DB_NAME = "jiran.db";

    private static final DbManager INSTANCE = new DbManager();

    private DaoSession mDaoSession;

    private DaoMaster.OpenHelper mHelper;

    private DbManager() {
    }

    public static DbManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens (creating if needed) the database and starts a new session. Calling it again, e.g.
     * for a new Application instance, replaces the session.
     */
    public synchronized void init(Context context) {
        if (mHelper != null) {
            mHelper.close();
        }
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        mHelper = helper;
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public AccountDao getAccountDao() {
        return mDaoSession.getAccountDao();
    }

    public GroupInfoBeanDao getGroupInfoBeanDao() {
        return mDaoSession.getGroupInfoBeanDao();
    }

    public GroupUserBeanDao getGroupUserBeanDao() {
        return mDaoSession.getGroupUserBeanDao();
    }
}
