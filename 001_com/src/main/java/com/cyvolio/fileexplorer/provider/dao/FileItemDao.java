/*
 * Describes the FILE_ITEM table to greenDAO and creates or drops it. Properties maps each of the
 * twenty entity fields to an ordinal, a Java type and a column name. createTable and dropTable are
 * static and run their SQL straight on a SQLiteDatabase, so they can be called before any DAO
 * instance exists. The class is abstract and cannot be instantiated directly.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FILE_ITEM".
 */
public abstract class FileItemDao extends AbstractDao<FileItem, Long> {

    /**
     * Table name. It must match the literal written into the createTable and dropTable statements,
     * which do not use this constant.
     */
    public static final String TABLENAME = "FILE_ITEM";

    /**
     * Properties of entity FileItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 19 follow the column order of createTable, and id is the only property
         * flagged as primary key, mapped to SQLite's _id column. Every other column is nullable,
         * which is why wrapper types such as Long and Integer are used.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property fileId = new Property(1, Long.class, "fileId", false, "FILE_ID");
        public final static Property fileMd5 = new Property(2, String.class, "fileMd5", false, "FILE_MD5");
        public final static Property fileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property fileAbsolutePath = new Property(4, String.class, "fileAbsolutePath", false, "FILE_ABSOLUTE_PATH");
        public final static Property modifyTime = new Property(5, Long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property parentDir = new Property(6, String.class, "parentDir", false, "PARENT_DIR");
        public final static Property creator = new Property(7, String.class, "creator", false, "CREATOR");
        public final static Property fileCategoryType = new Property(8, Integer.class, "fileCategoryType", false, "FILE_CATEGORY_TYPE");
        public final static Property fileSummary = new Property(9, String.class, "fileSummary", false, "FILE_SUMMARY");
        public final static Property ocrCoordinate = new Property(10, String.class, "ocrCoordinate", false, "OCR_COORDINATE");
        public final static Property ocrStatus = new Property(11, Integer.class, "ocrStatus", false, "OCR_STATUS");
        public final static Property groupId = new Property(12, Long.class, "groupId", false, "GROUP_ID");
        public final static Property groupName = new Property(13, String.class, "groupName", false, "GROUP_NAME");
        public final static Property appName = new Property(14, String.class, "appName", false, "APP_NAME");
        public final static Property subFileCategoryType = new Property(15, String.class, "subFileCategoryType", false, "SUB_FILE_CATEGORY_TYPE");
        public final static Property fileSize = new Property(16, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property fileTag1 = new Property(17, String.class, "fileTag1", false, "FILE_TAG1");
        public final static Property fileTag2 = new Property(18, String.class, "fileTag2", false, "FILE_TAG2");
        public final static Property fileTag3 = new Property(19, String.class, "fileTag3", false, "FILE_TAG3");
    }

    public FileItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // Call only when FILE_ITEM is absent: the statement has no IF NOT EXISTS, so execSQL
        // throws an SQLException if the table already exists. The UNIQUE constraint on
        // FILE_ABSOLUTE_PATH rejects a second row with the same non-null path, while SQLite still
        // allows several rows whose path is NULL. _id, declared INTEGER PRIMARY KEY, becomes the
        // row id, so inserting NULL there gets an id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'FILE_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FILE_ID' INTEGER," + // 1: fileId
                "'FILE_MD5' TEXT," + // 2: fileMd5
                "'FILE_NAME' TEXT," + // 3: fileName
                "'FILE_ABSOLUTE_PATH' TEXT UNIQUE," + // 4: fileAbsolutePath
                "'MODIFY_TIME' INTEGER," + // 5: modifyTime
                "'PARENT_DIR' TEXT," + // 6: parentDir
                "'CREATOR' TEXT," + // 7: creator
                "'FILE_CATEGORY_TYPE' INTEGER," + // 8: fileCategoryType
                "'FILE_SUMMARY' TEXT," + // 9: fileSummary
                "'OCR_COORDINATE' TEXT," + // 10: ocrCoordinate
                "'OCR_STATUS' INTEGER," + // 11: ocrStatus
                "'GROUP_ID' INTEGER," + // 12: groupId
                "'GROUP_NAME' TEXT," + // 13: groupName
                "'APP_NAME' TEXT," + // 14: appName
                "'SUB_FILE_CATEGORY_TYPE' TEXT," + // 15: subFileCategoryType
                "'FILE_SIZE' INTEGER," + // 16: fileSize
                "'FILE_TAG1' TEXT," + // 17: fileTag1
                "'FILE_TAG2' TEXT," + // 18: fileTag2
                "'FILE_TAG3' TEXT);"); // 19: fileTag3
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS lets this run when the table was never created. The rows are dropped with the
        // table, so follow it with createTable to get an empty one back.
        String sql = "DROP TABLE IF EXISTS 'FILE_ITEM'";
        db.execSQL(sql);
    }

}
