package com.cyvolio.fileexplorer.provider.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STICKER_LIKE".
 */
public abstract class StickerLikeDao extends AbstractDao<StickerLike, Long> {

    public static final String TABLENAME = "STICKER_LIKE";

    /**
     * Properties of entity StickerLike.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property groupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        /**
         * int.class matches the int field, although the SQLite INTEGER column itself could store
         * 64-bit values.
         */
        public final static Property count = new Property(2, int.class, "count", false, "COUNT");
    }

    public StickerLikeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // GROUP_ID is not UNIQUE, so more than one count row per group can exist. This fails if
        // the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "'STICKER_LIKE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'GROUP_ID' INTEGER NOT NULL ," + // 1: groupId
                "'COUNT' INTEGER NOT NULL );"); // 2: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS means this does not fail when the table was never created.
        String sql = "DROP TABLE IF EXISTS 'STICKER_LIKE'";
        db.execSQL(sql);
    }

}
