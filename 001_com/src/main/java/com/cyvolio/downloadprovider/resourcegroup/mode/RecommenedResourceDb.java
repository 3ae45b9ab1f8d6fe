package com.cyvolio.downloadprovider.resourcegroup.mode;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.resourcegroup.logic.ResourceDynData;
import com.cyvolio.downloadprovider.resourcegroup.RecommendedResourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache of recommended resources keyed by the text resid. The isread flag splits rows into unread
 * and read, and read rows are paged by faketime.
 */
public class RecommenedResourceDb extends SQLiteOpenHelper {
    private static final String logTag = RecommenedResourceDb.class.getSimpleName();
    private static RecommenedResourceDb instance = null;

    private RecommenedResourceDb() {
        this(BrothersApplication.getInstance(), "dp_recommendedres.db", null, 5);
    }

    public RecommenedResourceDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public RecommenedResourceDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls share one instance.
     */
    public static synchronized RecommenedResourceDb getInstance() {
        RecommenedResourceDb recommenedResourceDb;
        synchronized (RecommenedResourceDb.class) {
            if (instance == null) {
                instance = new RecommenedResourceDb();
            }
            recommenedResourceDb = instance;
        }
        return recommenedResourceDb;
    }

    /**
     * A null or empty list does nothing. Only SQLiteException is caught. Any other exception, such
     * as a wrong mData type, still rolls back the transaction in finally and then propagates to
     * the caller.
     */
    public synchronized void insertUnreadRes(List<ResourceDynData> list) {
        SQLiteDatabase db = null;
        if (list != null) {
            if (list.size() > 0) {
                try {
                    db = getWritableDatabase();
                    db.beginTransaction();
                    long r = 0;
                    for (ResourceDynData data : list) {
                        RecommendedResourceInfo rRI = (RecommendedResourceInfo) data.mData;
                        ContentValues cv = new ContentValues();
                        cv.put("resid", rRI.mResourceID);
                        cv.put("restype", Integer.valueOf(data.mType));
                        cv.put("faketime", Long.valueOf(rRI.mFakeTime));
                        cv.put("isread", Integer.valueOf(rRI.mIsRead ? 1 : 0));
                        cv.put("title", rRI.mResourceTitle);
                        cv.put("imageurl", rRI.mImageUrl);
                        cv.put("detailurl", rRI.mDetailUrl);
                        cv.put("rating", Float.valueOf(rRI.mRating));
                        cv.put("firstline", rRI.mFirstLine);
                        cv.put("secondline", rRI.mSecondLine);
                        // replace deletes any row with the same resid and inserts this one.
                        // Re-inserting a resource therefore overwrites its stored read flag and
                        // time with the values in this list.
                        r = db.replace("rec_resources", null, cv);
                        String tag = logTag;
                        new StringBuilder("replace r:").append(r).append(rRI.mResourceTitle);
                    }
                    db.setTransactionSuccessful();
                } catch (SQLiteException se) {
                    String tag = logTag;
                    se.getMessage();
                } finally {
                    if (!(db == null || !db.isOpen())) {
                        db.endTransaction();
                        db.close();
                    }
                }
            }
        }
    }

    /**
     * Never returns null. It returns an empty list on no match or on SQLiteException.
     */
    private synchronized List<ResourceDynData> queryRows(String selection, String[] selectionArgs, String orderBy, int limit) {
        List<ResourceDynData> list = new ArrayList<>();
        boolean hasLimit = limit > 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            cursor = db.query("rec_resources", new String[]{"resid", "restype", "faketime", "isread", "title", "imageurl", "detailurl", "rating", "firstline", "secondline"}, selection, selectionArgs, null, null, orderBy);
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow("resid");
                int typeIndex = cursor.getColumnIndexOrThrow("restype");
                int timeIndex = cursor.getColumnIndexOrThrow("faketime");
                int isreadIndex = cursor.getColumnIndexOrThrow("isread");
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int imageIndex = cursor.getColumnIndexOrThrow("imageurl");
                int detailIndex = cursor.getColumnIndexOrThrow("detailurl");
                int ratingIndex = cursor.getColumnIndexOrThrow("rating");
                int firstLineIndex = cursor.getColumnIndexOrThrow("firstline");
                int secondLineIndex = cursor.getColumnIndexOrThrow("secondline");
                do {
                    String title = cursor.getString(titleIndex);
                    ResourceDynData data = new ResourceDynData(cursor.getInt(typeIndex), new RecommendedResourceInfo(cursor.getString(idIndex), title, cursor.getLong(timeIndex), cursor.getInt(isreadIndex) > 0, cursor.getString(imageIndex), cursor.getString(detailIndex), cursor.getFloat(ratingIndex), cursor.getString(firstLineIndex), cursor.getString(secondLineIndex)));
                    list.add(data);
                    String tag = logTag;
                    new StringBuilder("query add:").append(title);
                    // a limit of zero or less means no limit
                } while (cursor.moveToNext() && (!hasLimit || list.size() <= limit));
            }
        } catch (SQLiteException se) {
            String tag = logTag;
            se.getMessage();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // isread defaults to 1 when a row is written without that column. title, imageurl and
        // detailurl must be non-null, or the write fails.
        db.execSQL("create table if not exists rec_resources (resid text primary key not null, restype integer default 0, faketime Integer default 0, isread integer default 1, title text not null, imageurl text not null, detailurl text not null, rating float, firstline text, secondline text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists rec_resources");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists rec_resources");
        onCreate(db);
    }

    public List<ResourceDynData> queryAllReadRes() {
        String tag = logTag;
        // A limit of -1 returns every read row, newest faketime first.
        return queryRows(" isread=? ", new String[]{String.valueOf(1)}, " faketime desc ", -1);
    }

    public List<ResourceDynData> queryReadRes(long startTime, long endTime, int limit) {
        // Both bounds are exclusive, and startTime is the upper bound. With startTime 200 and
        // endTime 100, only rows whose faketime is strictly between 100 and 200 are returned.
        return queryRows(" isread=? and faketime<? and faketime>? ", new String[]{String.valueOf(1), String.valueOf(startTime), String.valueOf(endTime)}, " faketime desc ", limit);
    }

    public List<ResourceDynData> queryReadResAfterTime(long endTime, int limit) {
        // Returns read rows strictly newer than endTime, newest first.
        return queryRows(" isread=? and faketime>? ", new String[]{String.valueOf(1), String.valueOf(endTime)}, " faketime desc ", limit);
    }

    public List<ResourceDynData> queryReadResBeforeTime(long startTime, int limit) {
        // Returns read rows strictly older than startTime, newest first, which suits paging
        // backwards.
        return queryRows(" isread=? and faketime<? ", new String[]{String.valueOf(1), String.valueOf(startTime)}, " faketime desc ", limit);
    }

    public List<ResourceDynData> queryReadRes(int limit) {
        return queryRows(" isread=?  ", new String[]{String.valueOf(1)}, " faketime desc ", limit);
    }

    public List<ResourceDynData> queryUnreadRes() {
        String tag = logTag;
        // No sort order is given, so unread rows come back in whatever order SQLite returns them.
        return queryRows(" isread=? ", new String[]{String.valueOf(0)}, null, -1);
    }

    /**
     * Only faketime and isread are changed, matched by resid. A resid that is not stored updates 0
     * rows and adds nothing. There is no transaction, so each update commits on its own. An error
     * part way through leaves the earlier updates applied.
     */
    public synchronized void updateRes(List<ResourceDynData> list) {
        if (list != null) {
            if (list.size() > 0) {
                SQLiteDatabase db = null;
                try {
                    db = getWritableDatabase();
                    for (ResourceDynData data : list) {
                        RecommendedResourceInfo info = (RecommendedResourceInfo) data.mData;
                        ContentValues cv = new ContentValues();
                        cv.put("faketime", Long.valueOf(info.mFakeTime));
                        cv.put("isread", Integer.valueOf(info.mIsRead ? 1 : 0));
                        int ret = db.update("rec_resources", cv, " resid=? ", new String[]{info.mResourceID});
                        String tag = logTag;
                        new StringBuilder("update count:").append(ret);
                    }
                } catch (SQLiteException se) {
                    String tag = logTag;
                    se.getMessage();
                } finally {
                    if (db != null && db.isOpen()) {
                        db.close();
                        String tag = logTag;
                    }
                }
            }
        }
    }
}
