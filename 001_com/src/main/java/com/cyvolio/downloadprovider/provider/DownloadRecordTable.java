/*
 * Holds the constants that name a local play record table: its provider authority, match code, URI
 * path, table name and column names.
 */
package com.cyvolio.downloadprovider.provider;

public class DownloadRecordTable {
    public static final String AUTHORITY = "com.cyvolio.downloadprovider.provider";
    public static final int    AUTHORITY_CODE = 812;
    public static final String PATH = "normal_local_play_record";
    public static final String TABLE_NAME = "local_play_record";

    public static final String TASK_ID = "_id";
    public static final String TASK_NAME = "vedio_name";
    public static final String PLAY_TIME = "play_time";
    public static final String LENGHT = "length";
}
