package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** The browse history: one row a page shown, newest last. */
public class HistoryStore {
    static final String TABLE = "history";
    static final String COLUMN_TITLE = "title";
    static final String COLUMN_URL = "url";
    static final String COLUMN_TIME = "time";

    private static HistoryStore sInstance;

    public static synchronized HistoryStore getInstance() {
        if (sInstance == null) {
            sInstance = new HistoryStore();
        }
        return sInstance;
    }

    /** A row as WebsiteInfo.toRecord() gives it; throws when the database refuses it. */
    public long insert(ContentValues record) {
        return BrowserHistoryHelper.get().getWritableDatabase().insertOrThrow(TABLE, null, record);
    }

    /** The addresses of the history that contain the text, newest first, each once. */
    public List<String> findUrls(String text, int max) {
        List<String> urls = new ArrayList<String>();
        Cursor cursor = BrowserHistoryHelper.get().getReadableDatabase().query(true, TABLE, new String[]{COLUMN_URL},
                COLUMN_URL + " LIKE ?", new String[]{"%" + (text == null ? "" : text) + "%"}, null, null,
                "_id DESC", String.valueOf(max));
        try {
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return urls;
    }
}
