package com.cyvolio.fileexplorer.provider.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_LIKE".
 */
public abstract class VideoLikeDao extends AbstractDao<VideoLike, Long> {

    public static final String TABLENAME = "VIDEO_LIKE";

    /**
     * Properties of entity VideoLike.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property gcid = new Property(1, String.class, "gcid", false, "GCID");
    }

    public VideoLikeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // GCID is NOT NULL but not UNIQUE, so the same value may be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "'VIDEO_LIKE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'GCID' TEXT NOT NULL );"); // 1: gcid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS means this does not fail when the table was never created.
        String sql = "DROP TABLE IF EXISTS 'VIDEO_LIKE'";
        db.execSQL(sql);
    }

}
