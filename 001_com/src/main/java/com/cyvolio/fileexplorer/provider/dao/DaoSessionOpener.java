package com.cyvolio.fileexplorer.provider.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the file-explorer database, creating its tables the first time.
 */
public final class DaoSessionOpener {

    static final String DB_NAME = "fileexplorer.db";

    private DaoSessionOpener() {
    }

    public static synchronized DaoSession open(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                FileItemDao.createTable(db);
                FileGroupDao.createTable(db);
                AppTagDao.createTable(db);
                ContentTagDao.createTable(db);
                StickerItemDao.createTable(db);
                StickerGroupItemDao.createTable(db);
                StickerLikeDao.createTable(db);
                VideoLikeDao.createTable(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return new DaoSession(helper.getWritableDatabase());
    }
}
