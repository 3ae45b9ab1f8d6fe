package com.cyvolio.downloadprovider.frame.novel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** The app's novel database: the novel list last loaded, kept for reading without network. */
public class XLNovelDbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "offline_novel_list";
    private static XLNovelDbHelper instance;

    private XLNovelDbHelper(Context context) {
        super(context, "xl_novel.db", null, 1);
    }

    public static synchronized XLNovelDbHelper getInstance() {
        if (instance == null) {
            instance = new XLNovelDbHelper(BrothersApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized boolean checkOfflineNovelList() {
        return queryOfflineNovelList() != null;
    }

    public synchronized String queryOfflineNovelList() {
        Cursor c = getReadableDatabase().query(TABLE, new String[] {"json"}, null, null, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public synchronized void replaceOfflineNovelList(String json) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, null, null);
        ContentValues values = new ContentValues();
        values.put("json", json);
        db.insert(TABLE, null, values);
    }
}
