/*
 * Gives greenDAO the STICKER_ITEM schema. Properties names the six columns with their ordinals and
 * types, and the static createTable and dropTable run the matching SQL on a SQLiteDatabase.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STICKER_ITEM".
 */
public abstract class StickerItemDao extends AbstractDao<StickerItem, Long> {

    public static final String TABLENAME = "STICKER_ITEM";

    /**
     * Properties of entity StickerItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property path = new Property(1, String.class, "path", false, "PATH");
        /**
         * Primitive long marks the columns created NOT NULL. suffix, a String without that
         * constraint, is the one data column that may hold NULL.
         */
        public final static Property timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property fileSize = new Property(3, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property suffix = new Property(4, String.class, "suffix", false, "SUFFIX");
        public final static Property groupId = new Property(5, long.class, "groupId", false, "GROUP_ID");
    }

    public StickerItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // Fails with an SQLException if STICKER_ITEM already exists, as there is no IF NOT EXISTS.
        // Inserting a row with PATH, TIMESTAMP, FILE_SIZE or GROUP_ID set to NULL is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'STICKER_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PATH' TEXT NOT NULL ," + // 1: path
                "'TIMESTAMP' INTEGER NOT NULL ," + // 2: timestamp
                "'FILE_SIZE' INTEGER NOT NULL ," + // 3: fileSize
                "'SUFFIX' TEXT," + // 4: suffix
                "'GROUP_ID' INTEGER NOT NULL );"); // 5: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // Runs without error when the table is missing, because of IF EXISTS.
        String sql = "DROP TABLE IF EXISTS 'STICKER_ITEM'";
        db.execSQL(sql);
    }

}
