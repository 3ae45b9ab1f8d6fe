/*
 * Declares the FILE_GROUP schema for greenDAO. The Properties constants give each column its
 * ordinal, Java type and name, and FileGroup reads and writes its fields through those names.
 * createTable and dropTable are static and execute their DDL directly on a given SQLiteDatabase,
 * with no DAO instance needed. The ordinals in Properties, the column order in createTable and the
 * parameters of FileGroup's full constructor all follow the same 0 to 16 order, so a new column
 * has to be added in all three places.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;

/**
 * Abstract, so the per-entity methods AbstractDao leaves open must come from a subclass; only the
 * schema and column names are defined here.
 */
public abstract class FileGroupDao extends de.greenrobot.dao.AbstractDao<FileGroup, Long> {

    /**
     * createTable and dropTable write the table name out in their SQL rather than using this
     * constant, so renaming it means changing both strings too.
     */
    public static final String TABLENAME = "FILE_GROUP";

    /**
     * Properties of entity FileGroup, used for referencing column names.
     */
    public static class Properties {
        /**
         * Only id has the primary-key flag set; its column is named _id while the others use
         * upper-case names.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property groupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property groupCreateTime = new Property(2, Long.class, "groupCreateTime", false, "GROUP_CREATE_TIME");
        public final static Property groupStartTime = new Property(3, Long.class, "groupStartTime", false, "GROUP_START_TIME");
        public final static Property groupEndTime = new Property(4, Long.class, "groupEndTime", false, "GROUP_END_TIME");
        public final static Property groupPath = new Property(5, String.class, "groupPath", false, "GROUP_PATH");
        /**
         * Integer matches FileGroup's boxed field and the nullable GROUP_FILE_TYPE column.
         */
        public final static Property groupFileType = new Property(6, Integer.class, "groupFileType", false, "GROUP_FILE_TYPE");
        public final static Property groupSummary = new Property(7, String.class, "groupSummary", false, "GROUP_SUMMARY");
        public final static Property dirId = new Property(8, Long.class, "dirId", false, "DIR_ID");
        public final static Property appName = new Property(9, String.class, "appName", false, "APP_NAME");
        public final static Property packageName = new Property(10, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property groupTag1 = new Property(11, String.class, "groupTag1", false, "GROUP_TAG1");
        public final static Property groupTag2 = new Property(12, String.class, "groupTag2", false, "GROUP_TAG2");
        public final static Property groupTag3 = new Property(13, String.class, "groupTag3", false, "GROUP_TAG3");
        public final static Property appIcon = new Property(14, String.class, "appIcon", false, "APP_ICON");
        public final static Property appId = new Property(15, Long.class, "appId", false, "APP_ID");
        public final static Property summaryTime = new Property(16, Long.class, "summaryTime", false, "SUMMARY_TIME");
    }


    public FileGroupDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        // Unlike CONTENT_TAG, _id has no AUTOINCREMENT, so SQLite may hand out again the key of a
        // deleted row that held the highest id; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + "\'FILE_GROUP\' (" +
                "\'_id\' INTEGER PRIMARY KEY ," + // 0: id
                "\'GROUP_NAME\' TEXT," + // 1: groupName
                "\'GROUP_CREATE_TIME\' INTEGER," + // 2: groupCreateTime
                "\'GROUP_START_TIME\' INTEGER," + // 3: groupStartTime
                "\'GROUP_END_TIME\' INTEGER," + // 4: groupEndTime
                "\'GROUP_PATH\' TEXT," + // 5: groupPath
                "\'GROUP_FILE_TYPE\' INTEGER," + // 6: groupFileType
                "\'GROUP_SUMMARY\' TEXT," + // 7: groupSummary
                "\'DIR_ID\' INTEGER," + // 8: dirId
                "\'APP_NAME\' TEXT," + // 9: appName
                "\'PACKAGE_NAME\' TEXT," + // 10: packageName
                "\'GROUP_TAG1\' TEXT," + // 11: groupTag1
                "\'GROUP_TAG2\' TEXT," + // 12: groupTag2
                "\'GROUP_TAG3\' TEXT," + // 13: groupTag3
                "\'APP_ICON\' TEXT," + // 14: appIcon
                "\'APP_ID\' INTEGER," + // 15: appId
                "\'SUMMARY_TIME\' INTEGER);"); // 16: summaryTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS lets the call succeed when the table is absent, so it can run before
        // createTable on a fresh database.
        String sql = "DROP TABLE IF EXISTS \'FILE_GROUP\'";
        db.execSQL(sql);
    }

}
