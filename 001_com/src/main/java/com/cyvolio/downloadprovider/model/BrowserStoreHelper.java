package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** The browser's own database: the browse history and the collected (bookmarked) pages. */
class BrowserStoreHelper extends SQLiteOpenHelper {
    private static BrowserStoreHelper sInstance;

    static synchronized BrowserStoreHelper get() {
        if (sInstance == null) {
            sInstance = new BrowserStoreHelper(BrothersApplication.getInstance());
        }
        return sInstance;
    }

    private BrowserStoreHelper(Context context) {
        super(context, "browser_store.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + HistoryStore.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + HistoryStore.COLUMN_TITLE + " TEXT, " + HistoryStore.COLUMN_URL + " TEXT, "
                + HistoryStore.COLUMN_TIME + " INTEGER)");
        db.execSQL("CREATE TABLE " + CollectStore.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT, url TEXT UNIQUE, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
