/*
 * Declares the CONTENT_TAG schema for greenDAO: the Properties constants name each column, and the
 * static createTable and dropTable run the DDL directly on a given SQLiteDatabase.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;

/**
 * DAO for table "CONTENT_TAG".
 */
public abstract class ContentTagDao extends de.greenrobot.dao.AbstractDao<ContentTag, Long> {

    /**
     * The SQL strings below spell the table name out, so renaming it means editing them too.
     */
    public static final String TABLENAME = "CONTENT_TAG";

    /**
     * Properties of entity ContentTag, used for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ContentTag reads and writes by these column names.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property tagName = new Property(1, String.class, "tagName", false, "TAG_NAME");
        public final static Property fileCount = new Property(2, int.class, "fileCount", false, "FILE_COUNT");
    }


    public ContentTagDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing keys of deleted rows; FILE_COUNT is NOT NULL
        // while TAG_NAME may be NULL.
        db.execSQL("CREATE TABLE " + "\'CONTENT_TAG\' (" +
                "\'_id\' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\'TAG_NAME\' TEXT," + // 1: tagName
                "\'FILE_COUNT\' INTEGER NOT NULL );"); // 2: fileCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS \'CONTENT_TAG\'";
        db.execSQL(sql);
    }

}
