package com.yh.jiran.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.jiran.module.message.model.entity.GroupInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "group_info".
 */
public class GroupInfoBeanDao extends AbstractDao<GroupInfoBean, String> {

    /**
     * The same table name is also written out literally in the SQL built by createTable and
     * dropTable, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "group_info";

    /**
     * Properties of entity GroupInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal (column position), Java type, entity field name,
         * primary-key flag and SQL column name. Id is the only property marked as the primary key,
         * and ordinal 0 means it is bound at index 1 and read from cursor column offset + 0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupImg = new Property(2, String.class, "groupImg", false, "GROUP_IMG");
        public final static Property GroupIntroduct = new Property(3, String.class, "groupIntroduct", false, "GROUP_INTRODUCT");
        public final static Property GroupType = new Property(4, String.class, "groupType", false, "GROUP_TYPE");
        public final static Property RestrictOthers = new Property(5, String.class, "restrictOthers", false, "RESTRICT_OTHERS");
        public final static Property UserStarStatus = new Property(6, String.class, "userStarStatus", false, "USER_STAR_STATUS");
        public final static Property CanJoin = new Property(7, String.class, "canJoin", false, "CAN_JOIN");
        public final static Property CreatUser = new Property(8, String.class, "creatUser", false, "CREAT_USER");
        public final static Property StarId = new Property(9, String.class, "starId", false, "STAR_ID");
        public final static Property CreatTime = new Property(10, String.class, "creatTime", false, "CREAT_TIME");
        public final static Property UpdateTime = new Property(11, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(12, String.class, "status", false, "STATUS");
        public final static Property StarName = new Property(13, String.class, "starName", false, "STAR_NAME");
        public final static Property StarImg = new Property(14, String.class, "starImg", false, "STAR_IMG");
        public final static Property CreatUserName = new Property(15, String.class, "creatUserName", false, "CREAT_USER_NAME");
        public final static Property CreatUserImg = new Property(16, String.class, "creatUserImg", false, "CREAT_USER_IMG");
        public final static Property GroupNameAll = new Property(17, String.class, "groupNameAll", false, "GROUP_NAME_ALL");
        public final static Property GroupImgAll = new Property(18, String.class, "groupImgAll", false, "GROUP_IMG_ALL");
        public final static Property GroupIdentity = new Property(19, String.class, "groupIdentity", false, "GROUP_IDENTITY");
        public final static Property Member = new Property(20, String.class, "member", false, "MEMBER");
        public final static Property BanTime = new Property(21, String.class, "banTime", false, "BAN_TIME");
        public final static Property GroupTypeName = new Property(22, String.class, "groupTypeName", false, "GROUP_TYPE_NAME");
        public final static Property GroupTypeId = new Property(23, String.class, "groupTypeId", false, "GROUP_TYPE_ID");
        public final static Property GroupVisibility = new Property(24, String.class, "groupVisibility", false, "GROUP_VISIBILITY");
        public final static Property IsJoinGroup = new Property(25, String.class, "isJoinGroup", false, "IS_JOIN_GROUP");
        public final static Property SpeakPermissions = new Property(26, String.class, "speakPermissions", false, "SPEAK_PERMISSIONS");
        public final static Property TaskSwitchStatus = new Property(27, String.class, "taskSwitchStatus", false, "TASK_SWITCH_STATUS");
        /**
         * Integral is the only primitive-typed property and the only NOT NULL column besides ID,
         * so it is bound and read without null handling while every String property may be null.
         */
        public final static Property Integral = new Property(28, int.class, "integral", false, "INTEGRAL");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * to every entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so entities attached through it receive a null session.
     */
    public GroupInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so that attachEntity can hand it to each attached
     * entity.
     */
    public GroupInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared TEXT PRIMARY KEY NOT NULL, so SQLite rejects an insert whose id is null
        // and rejects a plain insert that repeats an existing id. INTEGRAL is the only other NOT
        // NULL column; all other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"group_info\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: groupName
                "\"GROUP_IMG\" TEXT," + // 2: groupImg
                "\"GROUP_INTRODUCT\" TEXT," + // 3: groupIntroduct
                "\"GROUP_TYPE\" TEXT," + // 4: groupType
                "\"RESTRICT_OTHERS\" TEXT," + // 5: restrictOthers
                "\"USER_STAR_STATUS\" TEXT," + // 6: userStarStatus
                "\"CAN_JOIN\" TEXT," + // 7: canJoin
                "\"CREAT_USER\" TEXT," + // 8: creatUser
                "\"STAR_ID\" TEXT," + // 9: starId
                "\"CREAT_TIME\" TEXT," + // 10: creatTime
                "\"UPDATE_TIME\" TEXT," + // 11: updateTime
                "\"STATUS\" TEXT," + // 12: status
                "\"STAR_NAME\" TEXT," + // 13: starName
                "\"STAR_IMG\" TEXT," + // 14: starImg
                "\"CREAT_USER_NAME\" TEXT," + // 15: creatUserName
                "\"CREAT_USER_IMG\" TEXT," + // 16: creatUserImg
                "\"GROUP_NAME_ALL\" TEXT," + // 17: groupNameAll
                "\"GROUP_IMG_ALL\" TEXT," + // 18: groupImgAll
                "\"GROUP_IDENTITY\" TEXT," + // 19: groupIdentity
                "\"MEMBER\" TEXT," + // 20: member
                "\"BAN_TIME\" TEXT," + // 21: banTime
                "\"GROUP_TYPE_NAME\" TEXT," + // 22: groupTypeName
                "\"GROUP_TYPE_ID\" TEXT," + // 23: groupTypeId
                "\"GROUP_VISIBILITY\" TEXT," + // 24: groupVisibility
                "\"IS_JOIN_GROUP\" TEXT," + // 25: isJoinGroup
                "\"SPEAK_PERMISSIONS\" TEXT," + // 26: speakPermissions
                "\"TASK_SWITCH_STATUS\" TEXT," + // 27: taskSwitchStatus
                "\"INTEGRAL\" INTEGER NOT NULL );"); // 28: integral
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, which succeeds even when
        // the table is absent; without it, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"group_info\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a greenDAO DatabaseStatement in column order; parameter indexes are
     * 1-based, so field ordinal n goes to index n + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfoBean entity) {
        // Null fields are skipped below instead of bound, so this reset is what turns them into
        // SQL NULL; if a statement is reused, a skipped field would otherwise keep the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id is left unbound and therefore inserted as NULL, which the NOT NULL primary key
        // constraint rejects, so callers must set the id before inserting.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String groupName = entity.getGroupName();
        // Each String field follows the same rule: bound when non-null, left as NULL otherwise.
        // For example an entity with groupName "A" and groupImg null binds "A" at index 2 and
        // nothing at index 3.
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
 
        String groupImg = entity.getGroupImg();
        if (groupImg != null) {
            stmt.bindString(3, groupImg);
        }
 
        String groupIntroduct = entity.getGroupIntroduct();
        if (groupIntroduct != null) {
            stmt.bindString(4, groupIntroduct);
        }
 
        String groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindString(5, groupType);
        }
 
        String restrictOthers = entity.getRestrictOthers();
        if (restrictOthers != null) {
            stmt.bindString(6, restrictOthers);
        }
 
        String userStarStatus = entity.getUserStarStatus();
        if (userStarStatus != null) {
            stmt.bindString(7, userStarStatus);
        }
 
        String canJoin = entity.getCanJoin();
        if (canJoin != null) {
            stmt.bindString(8, canJoin);
        }
 
        String creatUser = entity.getCreatUser();
        if (creatUser != null) {
            stmt.bindString(9, creatUser);
        }
 
        String starId = entity.getStarId();
        if (starId != null) {
            stmt.bindString(10, starId);
        }
 
        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(11, creatTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String starName = entity.getStarName();
        if (starName != null) {
            stmt.bindString(14, starName);
        }
 
        String starImg = entity.getStarImg();
        if (starImg != null) {
            stmt.bindString(15, starImg);
        }
 
        String creatUserName = entity.getCreatUserName();
        if (creatUserName != null) {
            stmt.bindString(16, creatUserName);
        }
 
        String creatUserImg = entity.getCreatUserImg();
        if (creatUserImg != null) {
            stmt.bindString(17, creatUserImg);
        }
 
        String groupNameAll = entity.getGroupNameAll();
        if (groupNameAll != null) {
            stmt.bindString(18, groupNameAll);
        }
 
        String groupImgAll = entity.getGroupImgAll();
        if (groupImgAll != null) {
            stmt.bindString(19, groupImgAll);
        }
 
        String groupIdentity = entity.getGroupIdentity();
        if (groupIdentity != null) {
            stmt.bindString(20, groupIdentity);
        }
 
        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(21, member);
        }
 
        String banTime = entity.getBanTime();
        if (banTime != null) {
            stmt.bindString(22, banTime);
        }
 
        String groupTypeName = entity.getGroupTypeName();
        if (groupTypeName != null) {
            stmt.bindString(23, groupTypeName);
        }
 
        String groupTypeId = entity.getGroupTypeId();
        if (groupTypeId != null) {
            stmt.bindString(24, groupTypeId);
        }
 
        String groupVisibility = entity.getGroupVisibility();
        if (groupVisibility != null) {
            stmt.bindString(25, groupVisibility);
        }
 
        String isJoinGroup = entity.getIsJoinGroup();
        if (isJoinGroup != null) {
            stmt.bindString(26, isJoinGroup);
        }
 
        String speakPermissions = entity.getSpeakPermissions();
        if (speakPermissions != null) {
            stmt.bindString(27, speakPermissions);
        }
 
        String taskSwitchStatus = entity.getTaskSwitchStatus();
        if (taskSwitchStatus != null) {
            stmt.bindString(28, taskSwitchStatus);
        }
        // The int is widened to long for binding; it is always bound because the primitive can
        // never be null, which matches the INTEGER NOT NULL column. An integral of 0 is stored as
        // 0, not as NULL.
        stmt.bindLong(29, entity.getIntegral());
    }

    /**
     * Same binding as the DatabaseStatement version but for the platform SQLiteStatement; both
     * methods must keep identical indexes and null handling, since either may be used depending on
     * which database wrapper greenDAO is working with.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfoBean entity) {
        // Cleared for the same reason as in the other bindValues: skipped null fields must end up
        // as SQL NULL rather than keep an earlier binding.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
 
        String groupImg = entity.getGroupImg();
        if (groupImg != null) {
            stmt.bindString(3, groupImg);
        }
 
        String groupIntroduct = entity.getGroupIntroduct();
        if (groupIntroduct != null) {
            stmt.bindString(4, groupIntroduct);
        }
 
        String groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindString(5, groupType);
        }
 
        String restrictOthers = entity.getRestrictOthers();
        if (restrictOthers != null) {
            stmt.bindString(6, restrictOthers);
        }
 
        String userStarStatus = entity.getUserStarStatus();
        if (userStarStatus != null) {
            stmt.bindString(7, userStarStatus);
        }
 
        String canJoin = entity.getCanJoin();
        if (canJoin != null) {
            stmt.bindString(8, canJoin);
        }
 
        String creatUser = entity.getCreatUser();
        if (creatUser != null) {
            stmt.bindString(9, creatUser);
        }
 
        String starId = entity.getStarId();
        if (starId != null) {
            stmt.bindString(10, starId);
        }
 
        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(11, creatTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String starName = entity.getStarName();
        if (starName != null) {
            stmt.bindString(14, starName);
        }
 
        String starImg = entity.getStarImg();
        if (starImg != null) {
            stmt.bindString(15, starImg);
        }
 
        String creatUserName = entity.getCreatUserName();
        if (creatUserName != null) {
            stmt.bindString(16, creatUserName);
        }
 
        String creatUserImg = entity.getCreatUserImg();
        if (creatUserImg != null) {
            stmt.bindString(17, creatUserImg);
        }
 
        String groupNameAll = entity.getGroupNameAll();
        if (groupNameAll != null) {
            stmt.bindString(18, groupNameAll);
        }
 
        String groupImgAll = entity.getGroupImgAll();
        if (groupImgAll != null) {
            stmt.bindString(19, groupImgAll);
        }
 
        String groupIdentity = entity.getGroupIdentity();
        if (groupIdentity != null) {
            stmt.bindString(20, groupIdentity);
        }
 
        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(21, member);
        }
 
        String banTime = entity.getBanTime();
        if (banTime != null) {
            stmt.bindString(22, banTime);
        }
 
        String groupTypeName = entity.getGroupTypeName();
        if (groupTypeName != null) {
            stmt.bindString(23, groupTypeName);
        }
 
        String groupTypeId = entity.getGroupTypeId();
        if (groupTypeId != null) {
            stmt.bindString(24, groupTypeId);
        }
 
        String groupVisibility = entity.getGroupVisibility();
        if (groupVisibility != null) {
            stmt.bindString(25, groupVisibility);
        }
 
        String isJoinGroup = entity.getIsJoinGroup();
        if (isJoinGroup != null) {
            stmt.bindString(26, isJoinGroup);
        }
 
        String speakPermissions = entity.getSpeakPermissions();
        if (speakPermissions != null) {
            stmt.bindString(27, speakPermissions);
        }
 
        String taskSwitchStatus = entity.getTaskSwitchStatus();
        if (taskSwitchStatus != null) {
            stmt.bindString(28, taskSwitchStatus);
        }
        // Bound last at index 29, ordinal 28 plus one, the final column of the table.
        stmt.bindLong(29, entity.getIntegral());
    }

    /**
     * Called for each entity the base class attaches, whether loaded or inserted.
     */
    @Override
    protected final void attachEntity(GroupInfoBean entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, which is null when the
        // one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key from the first column of this entity's block, which starts at
     * offset. A SQL NULL yields a null key instead of going through getString.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset + 0 is the id column because Id has ordinal 0; with offset 3 the key comes
        // from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row, reading 29 consecutive columns starting at offset.
     * The offset lets this entity's columns begin after other columns in a wider result row.
     */
    @Override
    public GroupInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order exactly: with offset 0, id comes from column 0 and
        // integral from column 28; with offset 10 they come from columns 10 and 38. Every String
        // column maps SQL NULL to Java null.
        GroupInfoBean entity = new GroupInfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupIntroduct
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // restrictOthers
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userStarStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // canJoin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // creatUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // starId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // creatTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // starName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // starImg
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // creatUserName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // creatUserImg
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // groupNameAll
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // groupImgAll
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // groupIdentity
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // member
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // banTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // groupTypeName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // groupTypeId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // groupVisibility
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // isJoinGroup
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // speakPermissions
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // taskSwitchStatus
            cursor.getInt(offset + 28) // integral
        );
        // The returned entity is not attached here; the base class decides whether to cache it and
        // calls attachEntity.
        return entity;
    }
     
    /**
     * Overwrites the fields of an existing instance from the row instead of creating one, using
     * the same offsets and null mapping as the constructor-based readEntity, so the two methods
     * must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, GroupInfoBean entity, int offset) {
        // The id is overwritten as well, so the instance takes the key of whatever row the cursor
        // is on.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupIntroduct(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRestrictOthers(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserStarStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCanJoin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStarId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreatTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStarName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStarImg(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreatUserName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreatUserImg(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGroupNameAll(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGroupImgAll(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGroupIdentity(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMember(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBanTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGroupTypeName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGroupTypeId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGroupVisibility(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsJoinGroup(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSpeakPermissions(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTaskSwitchStatus(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Read with getInt and no null check, relying on the NOT NULL constraint on INTEGRAL.
        entity.setIntegral(cursor.getInt(offset + 28));
     }
    
    /**
     * Keys are strings the application supplies, so the SQLite rowId from the insert is ignored
     * and the key is the id that was already on the entity when it was bound.
     */
    @Override
    protected final String updateKeyAfterInsert(GroupInfoBean entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Gives the key the base class uses for lookups and deletion by entity.
     */
    @Override
    public String getKey(GroupInfoBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries an id; an empty string counts as having a key,
     * only null does not.
     */
    @Override
    public boolean hasKey(GroupInfoBean entity) {
        // Unlike getKey this reads entity without a null check, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /**
     * Always returns true, telling the base class that GroupInfoBean instances may be changed in
     * place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
