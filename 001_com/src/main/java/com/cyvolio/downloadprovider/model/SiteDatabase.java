package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The sites the user added (from the add-site pages), in one table. SiteManager, SiteStore,
 * LocalSiteStore and MySitesStore are the screens' names for reading and changing it.
 */
public class SiteDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "sites";
    private static SiteDatabase instance;
    private final Context context;

    private SiteDatabase(Context context) {
        super(context, "sites.db", null, 1);
        this.context = context;
    }

    /** One helper for the running application. */
    public static synchronized SiteDatabase getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new SiteDatabase(application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " icon_url TEXT, url TEXT, description TEXT, type INTEGER, recommended INTEGER,"
                + " category INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized long addSite(ContentValues record) {
        return getWritableDatabase().insert(TABLE, null, record);
    }

    /** Whether a site with this address is stored. */
    public synchronized boolean hasUrl(String url) {
        for (SiteEntry entry : getAllSites()) {
            if (TextUtils.equals(entry.getUrl(), url)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void deleteSite(int id) {
        getWritableDatabase().delete(TABLE, "_id=?", new String[]{String.valueOf(id)});
    }

    public synchronized void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** The stored sites in the order they were added. */
    public synchronized List<SiteEntry> getAllSites() {
        List<SiteEntry> sites = new ArrayList<SiteEntry>();
        Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                SiteEntry entry = new SiteEntry(c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("icon_url")), c.getString(c.getColumnIndexOrThrow("url")),
                        c.getString(c.getColumnIndexOrThrow("description")), c.getInt(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("recommended")));
                entry.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                entry.category = c.getInt(c.getColumnIndexOrThrow("category"));
                sites.add(entry);
            }
        } finally {
            c.close();
        }
        return sites;
    }
}
