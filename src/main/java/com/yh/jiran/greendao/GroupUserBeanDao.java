/*
 * Maps GroupUserBean objects to rows of the "group_user" table and back. Properties lists the ten
 * columns in order, and that order is used everywhere: as 1-based bind indexes when writing and as
 * 0-based cursor offsets when reading. The primary key _id is filled in by SQLite when an entity
 * is inserted without one, and updateKeyAfterInsert writes it back into the entity. A query by
 * GID, built once and then reused, loads the members belonging to one GroupInfoBean.
 */
package com.yh.jiran.greendao;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.yh.jiran.module.message.model.entity.GroupUserBean;

/**
 * DAO for table "group_user".
 */
public class GroupUserBeanDao extends AbstractDao<GroupUserBean, Long> {

    /**
     * The table name used in createTable, dropTable and the generated SQL.
     */
    public static final String TABLENAME = "group_user";

    /**
     * Properties of entity GroupUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal; it must match the bind index minus one in
         * bindValues and the cursor offset in readEntity, and the fourth argument marks _id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * GID is the join column read by _queryGroupInfoBean_JrGroupUserList; it is separate from
         * GROUP_ID.
         */
        public final static Property Gid = new Property(1, String.class, "gid", false, "GID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property UserImg = new Property(5, String.class, "userImg", false, "USER_IMG");
        public final static Property GroupIdentity = new Property(6, String.class, "groupIdentity", false, "GROUP_IDENTITY");
        public final static Property OperationState = new Property(7, String.class, "operationState", false, "OPERATION_STATE");
        public final static Property BanTime = new Property(8, String.class, "banTime", false, "BAN_TIME");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
    }

    /**
     * Built on the first call of _queryGroupInfoBean_JrGroupUserList and reused after that; access
     * is guarded by synchronizing on this DAO.
     */
    private Query<GroupUserBean> groupInfoBean_JrGroupUserListQuery;

    /**
     * Without a session, the DAO works on the config alone and cannot reach the other DAOs through
     * a session.
     */
    public GroupUserBeanDao(DaoConfig config) {
        super(config);
    }

    public GroupUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is typed INTEGER with AUTOINCREMENT; every other column is nullable TEXT, so
        // banTime and status are stored as strings.
        db.execSQL("CREATE TABLE " + constraint + "\"group_user\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GID\" TEXT," + // 1: gid
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"USER_IMG\" TEXT," + // 5: userImg
                "\"GROUP_IDENTITY\" TEXT," + // 6: groupIdentity
                "\"OPERATION_STATE\" TEXT," + // 7: operationState
                "\"BAN_TIME\" TEXT," + // 8: banTime
                "\"STATUS\" TEXT);"); // 9: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"group_user\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupUserBean entity) {
        // Clearing is needed because null fields are skipped below; a reused statement would
        // otherwise keep the value bound for the previous entity, while a cleared slot binds as
        // SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so the insert writes NULL into _id and SQLite assigns
        // the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Slots 2 to 10 follow the Properties order: gid is ordinal 1, so it binds at index 2.
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(2, gid);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userImg = entity.getUserImg();
        if (userImg != null) {
            stmt.bindString(6, userImg);
        }
 
        String groupIdentity = entity.getGroupIdentity();
        if (groupIdentity != null) {
            stmt.bindString(7, groupIdentity);
        }
 
        String operationState = entity.getOperationState();
        if (operationState != null) {
            stmt.bindString(8, operationState);
        }
 
        String banTime = entity.getBanTime();
        if (banTime != null) {
            stmt.bindString(9, banTime);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above; greenDAO calls one or the other
     * depending on the statement type, so any change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupUserBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(2, gid);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userImg = entity.getUserImg();
        if (userImg != null) {
            stmt.bindString(6, userImg);
        }
 
        String groupIdentity = entity.getGroupIdentity();
        if (groupIdentity != null) {
            stmt.bindString(7, groupIdentity);
        }
 
        String operationState = entity.getOperationState();
        if (operationState != null) {
            stmt.bindString(8, operationState);
        }
 
        String banTime = entity.getBanTime();
        if (banTime != null) {
            stmt.bindString(9, banTime);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
    }

    /**
     * The key is column 0 after the offset; a NULL _id reads back as null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offset lets the entity be read from a cursor whose columns start later, such as a joined
     * query; with offset 3, gid is read from cursor column 4.
     */
    @Override
    public GroupUserBean readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps SQL NULL as Java null; without it getLong would turn a NULL id
        // into 0 and look like a real key.
        GroupUserBean entity = new GroupUserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupIdentity
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // operationState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // banTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // status
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place, in the same column order as the constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, GroupUserBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupIdentity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOperationState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBanTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * Copies the row id SQLite assigned back into the entity, so an entity inserted with a null id
     * carries its key afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(GroupUserBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Gives null for a null entity and also for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(GroupUserBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells greenDAO whether the entity already has a primary key, which is true only after an
     * insert or a load.
     */
    @Override
    public boolean hasKey(GroupUserBean entity) {
        return entity.getId() != null;
    }

    /**
     * True allows update calls on loaded entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "jrGroupUserList" to-many relationship of GroupInfoBean. */
    public List<GroupUserBean> _queryGroupInfoBean_JrGroupUserList(String gid) {
        // Synchronizing on this DAO makes the first concurrent callers build the shared query only
        // once.
        synchronized (this) {
            if (groupInfoBean_JrGroupUserListQuery == null) {
                QueryBuilder<GroupUserBean> queryBuilder = queryBuilder();
                // The null here is a placeholder for parameter 0; the real gid is set on each call
                // below.
                queryBuilder.where(Properties.Gid.eq(null));
                groupInfoBean_JrGroupUserListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by this thread, so setting its parameter does not
        // affect other threads using the same query at the same time.
        Query<GroupUserBean> query = groupInfoBean_JrGroupUserListQuery.forCurrentThread();
        // Parameter 0 is the GID value; for gid "g1" the call lists every row whose GID column is
        // "g1".
        query.setParameter(0, gid);
        return query.list();
    }

}
