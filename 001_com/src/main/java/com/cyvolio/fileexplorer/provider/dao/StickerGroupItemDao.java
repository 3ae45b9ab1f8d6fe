package com.cyvolio.fileexplorer.provider.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STICKER_GROUP_ITEM".
 */
public abstract class StickerGroupItemDao extends AbstractDao<StickerGroupItem, Long> {

    public static final String TABLENAME = "STICKER_GROUP_ITEM";

    /**
     * Properties of entity StickerGroupItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The primitive long.class here and on the next line, unlike the boxed types elsewhere,
         * matches the NOT NULL columns.
         */
        public final static Property groupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        public final static Property timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
    }

    public StickerGroupItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // GROUP_ID and TIMESTAMP are NOT NULL and neither is UNIQUE, so one group can appear in
        // many rows. This fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "'STICKER_GROUP_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'GROUP_ID' INTEGER NOT NULL ," + // 1: groupId
                "'TIMESTAMP' INTEGER NOT NULL );"); // 2: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS means this does not fail when the table was never created.
        String sql = "DROP TABLE IF EXISTS 'STICKER_GROUP_ITEM'";
        db.execSQL(sql);
    }

}
