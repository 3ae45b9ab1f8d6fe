package com.cyvolio.downloadprovider.frame.relax.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's relax database: the feed's items kept for reading offline, one table index a category
 * (1 pictures, 2 jokes, 3 videos, 4 favorites, see RelaxUtil.convertCategoryToTableIdx).
 */
public class RelaxDb extends SQLiteOpenHelper {
    private static RelaxDb instance;

    private RelaxDb(Context context) {
        super(context, "relax.db", null, 1);
    }

    public static synchronized RelaxDb getInstance() {
        if (instance == null) {
            instance = new RelaxDb(BrothersApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE relax (tbl INTEGER, id INTEGER, title TEXT, detail_url TEXT, thumbnail_url TEXT,"
                + " url TEXT, update_time TEXT, category INTEGER, sub_category TEXT, content TEXT, favor_time INTEGER,"
                + " PRIMARY KEY (tbl, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void saveRelaxData(List<FunInfo> infos, int tableIdx) {
        SQLiteDatabase db = getWritableDatabase();
        for (FunInfo info : infos) {
            ContentValues v = new ContentValues();
            v.put("tbl", tableIdx);
            v.put("id", info.mId);
            v.put("title", info.mTitle);
            v.put("detail_url", info.mDetailUrl);
            v.put("thumbnail_url", info.mThumbnailUrl);
            v.put("url", info.mUrl);
            v.put("update_time", info.mUpdateTime);
            v.put("category", info.mCategory);
            v.put("sub_category", info.mSubCategory);
            v.put("content", info.mContent);
            v.put("favor_time", info.mFavorTime);
            db.insertWithOnConflict("relax", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public synchronized List<FunInfo> queryRelaxData(int tableIdx) {
        List<FunInfo> infos = new ArrayList<FunInfo>();
        Cursor c = getReadableDatabase().query("relax", new String[] {"id", "title", "detail_url", "thumbnail_url",
                "url", "update_time", "category", "sub_category", "content", "favor_time"},
                "tbl = ?", new String[] {String.valueOf(tableIdx)}, null, null, "id DESC");
        try {
            while (c.moveToNext()) {
                FunInfo info = new FunInfo(c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getInt(6), c.getString(7), c.getString(8));
                info.mFavorTime = c.getLong(9);
                infos.add(info);
            }
        } finally {
            c.close();
        }
        return infos;
    }

    public synchronized boolean hasRelaxData(int tableIdx, long id) {
        Cursor c = getReadableDatabase().query("relax", new String[] {"id"}, "tbl = ? AND id = ?",
                new String[] {String.valueOf(tableIdx), String.valueOf(id)}, null, null, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public synchronized void deleteRelaxData(int tableIdx, long id) {
        getWritableDatabase().delete("relax", "tbl = ? AND id = ?", new String[] {String.valueOf(tableIdx), String.valueOf(id)});
    }
}
