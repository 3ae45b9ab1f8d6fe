/*
 * Creates the SQLite schema for the short-video store: an UPLOAD_ITEM table for upload records and
 * a VIDEO_ITEM table for scanned video files, both keyed by an autoincrement _id. SQLiteOpenHelper
 * runs onCreate only when the database file is first created.
 */
package com.cyvolio.shortvideolib.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShortVideoDBHelper extends SQLiteOpenHelper {

    public ShortVideoDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 建表
        String upload_item_table = "CREATE TABLE 'UPLOAD_ITEM' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'GCID' TEXT,'TOKEN' TEXT,'FILE_ABSOLUTE_PATH' TEXT,'FILE_SUMMARY' TEXT,'TITLE' TEXT,'TOPIC' TEXT,'UPLOAD_TIME' INTEGER,'UPLOAD_PROGRESS' INTEGER,'UPLOAD_STATE' INTEGER);";


        String video_item_table = "CREATE TABLE 'VIDEO_ITEM' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'GCID' TEXT,'APP_NAME' TEXT,'PACKAGE_NAME' TEXT,'FILE_NAME' TEXT,'FILE_ABSOLUTE_PATH' TEXT,'MODIFY_TIME' INTEGER,'FILE_SIZE' INTEGER,'DURATION' INTEGER);";


        // The column names in these statements must match the projection arrays in
        // UploadItemDataUtils and VideoItemDataUtils, which read the columns back by name.
        sqLiteDatabase.execSQL(upload_item_table);
        sqLiteDatabase.execSQL(video_item_table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
