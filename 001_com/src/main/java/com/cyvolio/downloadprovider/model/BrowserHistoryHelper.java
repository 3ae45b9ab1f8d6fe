package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** The browser's own database: the browse history. */
class BrowserHistoryHelper extends SQLiteOpenHelper {
    private static BrowserHistoryHelper sInstance;

    static synchronized BrowserHistoryHelper get() {
        if (sInstance == null) {
            sInstance = new BrowserHistoryHelper(BrothersApplication.getInstance());
        }
        return sInstance;
    }

    private BrowserHistoryHelper(Context context) {
        super(context, "browser_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + HistoryStore.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + HistoryStore.COLUMN_TITLE + " TEXT, " + HistoryStore.COLUMN_URL + " TEXT, "
                + HistoryStore.COLUMN_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
