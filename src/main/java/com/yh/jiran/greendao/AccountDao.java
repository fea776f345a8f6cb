/*
 * Maps Account objects to rows of the account_info SQLite table for greenDAO: it creates and drops
 * the table, copies an entity's fields into a prepared statement for insert or update, and builds
 * or refills an entity from a cursor row. One column order ties everything together: the Property
 * ordinals, the CREATE TABLE column list, the 1-based statement indexes (ordinal + 1) and the
 * cursor positions (offset + ordinal) must all agree. Adding or moving a field therefore means
 * changing each of them in step. The long id column is the primary key and is written back into
 * the entity after an insert.
 */
package com.yh.jiran.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yh.jiran.module.login.model.entity.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "account_info".
*/
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * Table name used by greenDAO; it matches the quoted name in createTable and dropTable, so
     * renaming one means renaming all three.
     */
    public static final String TABLENAME = "account_info";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position: USER_ID has ordinal 1, so it binds at statement
         * index 2 and is read at cursor offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserPhone = new Property(3, String.class, "userPhone", false, "USER_PHONE");
        public final static Property UserWx = new Property(4, String.class, "userWx", false, "USER_WX");
        public final static Property UserImg = new Property(5, String.class, "userImg", false, "USER_IMG");
        public final static Property UserSex = new Property(6, String.class, "userSex", false, "USER_SEX");
        public final static Property UserIntroduct = new Property(7, String.class, "userIntroduct", false, "USER_INTRODUCT");
        /**
         * numJoinStars and alreadyExisted are primitives, so their columns are NOT NULL and they
         * are always bound and read without a null check.
         */
        public final static Property NumJoinStars = new Property(8, int.class, "numJoinStars", false, "NUM_JOIN_STARS");
        public final static Property AlreadyExisted = new Property(9, boolean.class, "alreadyExisted", false, "ALREADY_EXISTED");
        public final static Property RongCloudToken = new Property(10, String.class, "rongCloudToken", false, "RONG_CLOUD_TOKEN");
        public final static Property Token = new Property(11, String.class, "token", false, "TOKEN");
        public final static Property PublicKey = new Property(12, String.class, "publicKey", false, "PUBLIC_KEY");
        public final static Property LocalPublicKey = new Property(13, String.class, "localPublicKey", false, "LOCAL_PUBLIC_KEY");
        public final static Property LocalPrivateKey = new Property(14, String.class, "localPrivateKey", false, "LOCAL_PRIVATE_KEY");
        public final static Property Extra1 = new Property(15, String.class, "extra1", false, "EXTRA1");
        public final static Property Extra2 = new Property(16, String.class, "extra2", false, "EXTRA2");
        public final static Property Extra3 = new Property(17, String.class, "extra3", false, "EXTRA3");
        public final static Property Extra4 = new Property(18, String.class, "extra4", false, "EXTRA4");
        public final static Property Extra5 = new Property(19, String.class, "extra5", false, "EXTRA5");
    }


    /**
     * Builds the DAO from a DaoConfig alone; the second constructor also hands a DaoSession to the
     * base class.
     */
    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing; with false, that case raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID and USER_NAME are UNIQUE, so inserting a second account with the same non-null
        // user id or name fails with a constraint error, while SQLite still allows several rows
        // holding NULL there. AUTOINCREMENT ids are not reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"account_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT UNIQUE ," + // 1: userId
                "\"USER_NAME\" TEXT UNIQUE ," + // 2: userName
                "\"USER_PHONE\" TEXT," + // 3: userPhone
                "\"USER_WX\" TEXT," + // 4: userWx
                "\"USER_IMG\" TEXT," + // 5: userImg
                "\"USER_SEX\" TEXT," + // 6: userSex
                "\"USER_INTRODUCT\" TEXT," + // 7: userIntroduct
                "\"NUM_JOIN_STARS\" INTEGER NOT NULL ," + // 8: numJoinStars
                "\"ALREADY_EXISTED\" INTEGER NOT NULL ," + // 9: alreadyExisted
                "\"RONG_CLOUD_TOKEN\" TEXT," + // 10: rongCloudToken
                "\"TOKEN\" TEXT," + // 11: token
                "\"PUBLIC_KEY\" TEXT," + // 12: publicKey
                "\"LOCAL_PUBLIC_KEY\" TEXT," + // 13: localPublicKey
                "\"LOCAL_PRIVATE_KEY\" TEXT," + // 14: localPrivateKey
                "\"EXTRA1\" TEXT," + // 15: extra1
                "\"EXTRA2\" TEXT," + // 16: extra2
                "\"EXTRA3\" TEXT," + // 17: extra3
                "\"EXTRA4\" TEXT," + // 18: extra4
                "\"EXTRA5\" TEXT);"); // 19: extra5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, it raises an
        // error. Every stored account row is removed along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"account_info\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity through greenDAO's Database statement
     * type; the SQLiteStatement overload below binds identically, so any change must be made to
     * both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // A statement may be reused across entities and null fields are skipped rather than bound,
        // so clearing first makes each skipped index NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so on insert SQLite assigns the next AUTOINCREMENT id;
        // a set id targets that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(4, userPhone);
        }
 
        String userWx = entity.getUserWx();
        if (userWx != null) {
            stmt.bindString(5, userWx);
        }
 
        String userImg = entity.getUserImg();
        if (userImg != null) {
            stmt.bindString(6, userImg);
        }
 
        String userSex = entity.getUserSex();
        if (userSex != null) {
            stmt.bindString(7, userSex);
        }
 
        String userIntroduct = entity.getUserIntroduct();
        if (userIntroduct != null) {
            stmt.bindString(8, userIntroduct);
        }
        stmt.bindLong(9, entity.getNumJoinStars());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(10, entity.getAlreadyExisted() ? 1L: 0L);
 
        String rongCloudToken = entity.getRongCloudToken();
        if (rongCloudToken != null) {
            stmt.bindString(11, rongCloudToken);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(12, token);
        }
 
        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(13, publicKey);
        }
 
        String localPublicKey = entity.getLocalPublicKey();
        if (localPublicKey != null) {
            stmt.bindString(14, localPublicKey);
        }
 
        String localPrivateKey = entity.getLocalPrivateKey();
        if (localPrivateKey != null) {
            stmt.bindString(15, localPrivateKey);
        }
 
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(16, extra1);
        }
 
        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(17, extra2);
        }
 
        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(18, extra3);
        }
 
        String extra4 = entity.getExtra4();
        if (extra4 != null) {
            stmt.bindString(19, extra4);
        }
 
        String extra5 = entity.getExtra5();
        if (extra5 != null) {
            stmt.bindString(20, extra5);
        }
    }

    /**
     * Same binding as the overload above, index for index, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(4, userPhone);
        }
 
        String userWx = entity.getUserWx();
        if (userWx != null) {
            stmt.bindString(5, userWx);
        }
 
        String userImg = entity.getUserImg();
        if (userImg != null) {
            stmt.bindString(6, userImg);
        }
 
        String userSex = entity.getUserSex();
        if (userSex != null) {
            stmt.bindString(7, userSex);
        }
 
        String userIntroduct = entity.getUserIntroduct();
        if (userIntroduct != null) {
            stmt.bindString(8, userIntroduct);
        }
        stmt.bindLong(9, entity.getNumJoinStars());
        stmt.bindLong(10, entity.getAlreadyExisted() ? 1L: 0L);
 
        String rongCloudToken = entity.getRongCloudToken();
        if (rongCloudToken != null) {
            stmt.bindString(11, rongCloudToken);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(12, token);
        }
 
        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(13, publicKey);
        }
 
        String localPublicKey = entity.getLocalPublicKey();
        if (localPublicKey != null) {
            stmt.bindString(14, localPublicKey);
        }
 
        String localPrivateKey = entity.getLocalPrivateKey();
        if (localPrivateKey != null) {
            stmt.bindString(15, localPrivateKey);
        }
 
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(16, extra1);
        }
 
        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(17, extra2);
        }
 
        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(18, extra3);
        }
 
        String extra4 = entity.getExtra4();
        if (extra4 != null) {
            stmt.bindString(19, extra4);
        }
 
        String extra5 = entity.getExtra5();
        if (extra5 != null) {
            stmt.bindString(20, extra5);
        }
    }

    /**
     * Reads only the primary key; offset is where this entity's columns start in the cursor, so
     * the id is at offset + 0, and a NULL id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Builds a new Account from the columns at offset + 0 through offset + 19 in ordinal
        // order; nullable columns become null when the cursor holds NULL, numJoinStars is read
        // directly and alreadyExisted is true for any non-zero value. Argument order must match
        // the Account constructor's parameters; the compiler checks only types, so swapping two
        // String columns still compiles but mixes the fields.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userPhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userWx
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userSex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userIntroduct
            cursor.getInt(offset + 8), // numJoinStars
            cursor.getShort(offset + 9) != 0, // alreadyExisted
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // rongCloudToken
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // token
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // publicKey
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // localPublicKey
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // localPrivateKey
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extra1
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // extra2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // extra3
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // extra4
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // extra5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Overwrites every field of an existing Account, id included, from the row at offset,
        // using the same positions as the constructor-based readEntity; a NULL column sets its
        // field to null rather than leaving it unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserWx(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserSex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserIntroduct(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNumJoinStars(cursor.getInt(offset + 8));
        entity.setAlreadyExisted(cursor.getShort(offset + 9) != 0);
        entity.setRongCloudToken(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPublicKey(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocalPublicKey(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocalPrivateKey(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtra1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExtra2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExtra3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExtra4(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExtra5(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // After an insert, stores the row id SQLite returned into the entity, so later key lookups
        // through getKey and hasKey see that row; the same id is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Account entity) {
        // Returns null both for a null entity and for an entity whose id is null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Account entity) {
        // Unlike getKey, this reads the id without checking the entity for null, so callers must
        // pass a non-null Account; true means the entity has an id.
        return entity.getId() != null;
    }

    /**
     * Returns true to mark Account objects as modifiable, as updateKeyAfterInsert and the in-place
     * readEntity both change an existing entity through setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
