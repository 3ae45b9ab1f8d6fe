package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The collected pages kept on this device. */
public class CollectStore {
    static final String TABLE = "collect";

    private static CollectStore sInstance;

    public static synchronized CollectStore getInstance() {
        if (sInstance == null) {
            sInstance = new CollectStore();
        }
        return sInstance;
    }

    /** The entry whose address ends with the given one, or null. */
    public CollectItem findByUrl(String url) {
        Cursor cursor = BrowserStoreHelper.get().getReadableDatabase().query(TABLE,
                new String[]{"title", "url", "type"}, "url = ? OR url LIKE ?",
                new String[]{url, "%" + url}, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CollectItem item = new CollectItem();
            item.title = cursor.getString(0);
            item.url = cursor.getString(1);
            item.type = cursor.getInt(2);
            return item;
        } finally {
            cursor.close();
        }
    }

    public boolean add(CollectItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.title);
        values.put("url", item.url);
        values.put("type", item.type);
        return BrowserStoreHelper.get().getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public boolean remove(String url) {
        return BrowserStoreHelper.get().getWritableDatabase().delete(TABLE, "url = ?", new String[]{url}) > 0;
    }
}
