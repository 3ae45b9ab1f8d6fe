/*
 * Caches group resource entries per user in a local SQLite table, group_resources, stored in one
 * database file reached through a lazily created shared instance. insert writes a batch of
 * ResourceDynData wrappers in a single transaction and stamps each row with the caller's userId.
 * queryInfo reads a user's rows back, highest resourceID first, through query, which rebuilds
 * GroupResourceInfo objects and wraps them again. delAllData removes one user's rows. Each of
 * these calls opens the database and closes it again in its finally block, so no connection stays
 * open between calls.
 */
package com.cyvolio.downloadprovider.resourcegroup.mode;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.resourcegroup.logic.ResourceDynData;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupResourceCacheDB extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and reused after that; it is bound to the application
     * context held by BrothersApplication.
     */
    private static GroupResourceCacheDB instance = null;

    /**
     * Lets a caller pick its own file name and version, bypassing the shared instance and its
     * fixed dp_grouprescache.db file.
     */
    public GroupResourceCacheDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Schema version 1; opening an existing file with another version runs onUpgrade or
     * onDowngrade, which discard the cached rows.
     */
    private GroupResourceCacheDB() {
        super(BrothersApplication.sApplication, "dp_grouprescache.db", null, 1);
    }

    public static GroupResourceCacheDB getInstance() {
        if (instance == null) {
            instance = new GroupResourceCacheDB();
        }
        return instance;
    }

    /**
     * A null or empty list returns without opening the database. Each element's mData is cast to
     * GroupResourceInfo; any other type throws, the exception is swallowed, and the whole batch
     * rolls back because setTransactionSuccessful is never reached.
     */
    public synchronized void insert(List<ResourceDynData> list, long userId) {
        SQLiteDatabase db = null;
        if (list != null) {
            if (list.size() != 0) {
                try {
                    db = getWritableDatabase();
                    db.beginTransaction();
                    for (ResourceDynData data : list) {
                        GroupResourceInfo info = (GroupResourceInfo) data.mData;
                        ContentValues cv = new ContentValues();
                        cv.put("resourceID", Long.valueOf(info.mResourceID));
                        cv.put("groupID", Long.valueOf(info.mGroupID));
                        cv.put("groupName", info.mGroupName);
                        cv.put("publicerName", info.mPublicerName);
                        cv.put("publicerID", Long.valueOf(info.mPublicerID));
                        cv.put("resourceTitle", info.mResourceTitle);
                        cv.put("publicTime", Long.valueOf(info.mPublicTime));
                        cv.put("resourceMode", Integer.valueOf(info.mResourceMode));
                        cv.put("fileType", Integer.valueOf(info.mFileType));
                        cv.put("iconURL", info.mIconURL);
                        cv.put("posterURL", info.mPosterURL);
                        cv.put("posterResolution", info.mPosterResolution);
                        cv.put("commentNum", Integer.valueOf(info.mCommentNum));
                        cv.put("resourceSize", Long.valueOf(info.mResourceSize));
                        cv.put("userId", Long.valueOf(userId));
                        // SQLiteDatabase.insert returns -1 instead of throwing when a row breaks
                        // the resourceID primary key, so a duplicate is skipped and the rest of
                        // the batch still commits.
                        db.insert("group_resources", null, cv);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    // endTransaction must come before close; if setTransactionSuccessful was not
                    // called, it rolls the batch back.
                    if (!(db == null || !db.isOpen())) {
                        db.endTransaction();
                        db.close();
                    }
                }
            }
        }
    }

    /**
     * A limit of 20 returns at most the 20 rows with the highest resourceID for that user; a limit
     * of 0 returns all of them.
     */
    public List<ResourceDynData> queryInfo(int limit, long userId) {
        return query("userId=?", new String[]{String.valueOf(userId)}, "resourceID desc", limit);
    }

    /**
     * Only rows stamped with this userId are removed; any error is swallowed and leaves the rows
     * in place.
     */
    public synchronized void delAllData(long userId) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            db.delete("group_resources", "userId=?", new String[]{String.valueOf(userId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (!(db == null || !db.isOpen())) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Returns an empty list, never null, when nothing matches or any step throws; rows read before
     * a failure are still returned. SQLite sorts the rows, and the limit is applied here while the
     * cursor is read.
     */
    public synchronized List<ResourceDynData> query(String selection, String[] selectionArgs, String sortOrder, int limit) {
        List<ResourceDynData> list = new ArrayList<>();
        boolean hasLimit = limit > 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            cursor = db.query("group_resources", new String[]{"*"}, selection, selectionArgs, null, null, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                int resourceIDIndex = cursor.getColumnIndexOrThrow("resourceID");
                int groupIDIndex = cursor.getColumnIndexOrThrow("groupID");
                int groupNameIndex = cursor.getColumnIndexOrThrow("groupName");
                int publicerNameIndex = cursor.getColumnIndexOrThrow("publicerName");
                int publicerIDIndex = cursor.getColumnIndexOrThrow("publicerID");
                int publicTimeIndex = cursor.getColumnIndexOrThrow("publicTime");
                int resourceTitleIndex = cursor.getColumnIndexOrThrow("resourceTitle");
                int resourceModeIndex = cursor.getColumnIndexOrThrow("resourceMode");
                int fileTypeIndex = cursor.getColumnIndexOrThrow("fileType");
                int iconURLIndex = cursor.getColumnIndexOrThrow("iconURL");
                int posterURLIndex = cursor.getColumnIndexOrThrow("posterURL");
                int posterResolutionIndex = cursor.getColumnIndexOrThrow("posterResolution");
                int commentNumIndex = cursor.getColumnIndexOrThrow("commentNum");
                int resSizeIndex = cursor.getColumnIndexOrThrow("resourceSize");
                // The limit is checked after each row is added: with limit 3 and 5 matching rows,
                // the loop stops once the third row is in the list; with limit 1, only the first
                // row is returned.
                do {
                    ResourceDynData data = new ResourceDynData();
                    GroupResourceInfo info = new GroupResourceInfo();
                    info.mResourceID = cursor.getLong(resourceIDIndex);
                    info.mGroupID = cursor.getLong(groupIDIndex);
                    info.mGroupName = cursor.getString(groupNameIndex);
                    info.mPublicerName = cursor.getString(publicerNameIndex);
                    info.mPublicerID = cursor.getLong(publicerIDIndex);
                    info.mPublicTime = cursor.getLong(publicTimeIndex);
                    info.mResourceTitle = cursor.getString(resourceTitleIndex);
                    info.mResourceMode = cursor.getInt(resourceModeIndex);
                    info.mFileType = cursor.getInt(fileTypeIndex);
                    info.mIconURL = cursor.getString(iconURLIndex);
                    info.mPosterURL = cursor.getString(posterURLIndex);
                    info.mPosterResolution = cursor.getString(posterResolutionIndex);
                    // The schema declares commentNum as text, so the integer written by insert is
                    // stored as text; getInt converts it back to a number.
                    info.mCommentNum = cursor.getInt(commentNumIndex);
                    info.mResourceSize = cursor.getLong(resSizeIndex);
                    data.mType = 3;
                    data.mData = info;
                    list.add(data);
                    // a limit of zero or less means no limit
                } while (cursor.moveToNext() && (!hasLimit || list.size() < limit));
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // Closing here means the next call reopens the database through getReadableDatabase or
            // getWritableDatabase.
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // resourceID is the only key, so a resource ID can have just one row across all users;
        // inserting the same ID for a second user fails for that row.
        db.execSQL("create table if not exists group_resources (resourceID long primary key default 0," + "groupID long default 0," + "groupName text," + "publicerName text ," + "publicerID long default 0," + "resourceTitle text ," + "publicTime long default 0," + "resourceMode integer default 0," + "fileType integer default 0," + "iconURL text ," + "posterURL text," + "posterResolution text ," + "commentNum text ," + "userId long default 0 ," + "resourceSize long default 0 );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The cache is rebuilt empty, and only later insert calls fill it again.
        db.execSQL("drop table if exists group_resources");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overridden because the SQLiteOpenHelper default throws on a downgrade; here a lower
        // version simply resets the table.
        db.execSQL("drop table if exists group_resources");
        onCreate(db);
    }
}
