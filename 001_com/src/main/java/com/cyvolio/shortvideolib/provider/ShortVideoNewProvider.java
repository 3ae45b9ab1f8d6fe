/*
 * Serves four tables through one ContentProvider: VIDEO_ITEM and UPLOAD_ITEM in xl_short_video.db
 * through ShortVideoDBHelper, and APP_INFO and APP_SCAN_CONFIG through ScanDBHelper. onCreate
 * fills the shared UriMatcher with a collection code and an item code for each path. Each CRUD
 * method then maps that code to a table name and picks the database through getDatabase. For item
 * codes it also restricts rows by the numeric last path segment. Writes notify the content
 * resolver on the request URI, and query registers that URI on the returned cursor so observers
 * learn of later changes.
 */
package com.cyvolio.shortvideolib.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.scan.db.ScanDBHelper;
import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;

/**
 *
 * 视频数据管理(小视频(VideoItem)，上传下载队列(UploadItem))
 *
 */
public class ShortVideoNewProvider extends ContentProvider {

    /**
     * Path segments under the authority; onCreate registers each as a collection URI and as a
     * numeric item URI.
     */
    public static final String UPLOAD_ITEM_PATH = "uploaditem";
    public static final String VIDEO_ITEM_PATH = "videoitem";

    public static final String APP_INFO_PATH = "appinfo";
    public static final String APPSCAN_CONFIG_PATH = "appscanconfig";

    /**
     * Fallback ORDER BY clauses for query when the caller passes none: newest _id first for the
     * video and upload tables, and APP_ID or DIR_ID descending for the two scan tables.
     */
    public static final String DEFAULT_ID_SORT_ORDER = "_id desc";
    public static final String DEFAULT_APPID_SORT_ORDER = "APP_ID desc";
    public static final String DEFAULT_DIRID_SORT_ORDER = "DIR_ID desc";

    /**
     * Set in onCreate from the host package name plus .videoprovider, so the authority follows
     * whichever package hosts the provider.
     */
    private static String authority;

    /**
     * Static, so every instance shares it; with NO_MATCH an unknown URI matches as -1, which falls
     * to the default branches below.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private final String dbName="xl_short_video.db";
    /**
     * Null until onCreate; both helpers open their database file only on the first
     * getWritableDatabase call.
     */
    private ShortVideoDBHelper dbHelper = null;

    private ScanDBHelper scanDbHelper;

    @Override
    public boolean onCreate() {
        // Android calls onCreate before any other provider method, so the matcher and both helpers
        // are set before query, insert, update or delete can run.
        authority = getContext().getPackageName() + ".videoprovider";

        uriMatcher.addURI(authority, VIDEO_ITEM_PATH, 1);
        // The # wildcard matches only a numeric segment, so codes 2, 4, 6 and 8 always carry a
        // number that the methods below place into their WHERE clauses; for example videoitem/12
        // matches code 2.
        uriMatcher.addURI(authority, VIDEO_ITEM_PATH + "/#", 2);

        uriMatcher.addURI(authority, UPLOAD_ITEM_PATH, 3);
        uriMatcher.addURI(authority, UPLOAD_ITEM_PATH + "/#", 4);

        uriMatcher.addURI(authority, APP_INFO_PATH, 5);
        uriMatcher.addURI(authority, APP_INFO_PATH + "/#", 6);

        uriMatcher.addURI(authority, APPSCAN_CONFIG_PATH, 7);
        uriMatcher.addURI(authority, APPSCAN_CONFIG_PATH + "/#", 8);

        // Schema version 1; on first open ShortVideoDBHelper creates its two tables.
        dbHelper = new ShortVideoDBHelper(getContext(),dbName,null,1);
        scanDbHelper = new ScanDBHelper(getContext(),"scan.db", (byte) 0);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String orderBy = "";
        int matchId = uriMatcher.match(uri);
        switch (matchId) {
            case 1:
            case 2:
                queryBuilder.setTables("VIDEO_ITEM");
                // A null or empty sortOrder falls back to the table's default order.
                orderBy = TextUtils.isEmpty(sortOrder) ? DEFAULT_ID_SORT_ORDER : sortOrder;
                if (matchId == 2) {
                    // SQLiteQueryBuilder ANDs this clause with the caller's selection, so
                    // videoitem/12 returns at most row 12 even when the selection is broader.
                    queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                }
                break;
            case 3:
            case 4:
                queryBuilder.setTables("UPLOAD_ITEM");
                orderBy = TextUtils.isEmpty(sortOrder) ? DEFAULT_ID_SORT_ORDER : sortOrder;
                if(matchId == 4){
                    queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                }
                break;
            case 5:
            case 6:
                queryBuilder.setTables("APP_INFO");
                orderBy = TextUtils.isEmpty(sortOrder) ? DEFAULT_APPID_SORT_ORDER : sortOrder;
                if(matchId==6){
                    queryBuilder.appendWhere("APP_ID" + "=" + uri.getLastPathSegment());
                }
                break;
            case 7:
            case 8:
                queryBuilder.setTables("APP_SCAN_CONFIG");
                orderBy = TextUtils.isEmpty(sortOrder) ? DEFAULT_DIRID_SORT_ORDER : sortOrder;
                if(matchId==8){
                    queryBuilder.appendWhere("DIR_ID" + "=" + uri.getLastPathSegment());
                }
                break;
            default:
                break;
        }
        // A SQLiteException is caught and null is returned, so callers must handle a null cursor.
        Cursor cursor = null;
        try {
            cursor = queryBuilder.query(getDatabase(matchId), projection, selection, selectionArgs, null, null, orderBy);
            // Registers the request URI on the cursor, so a later notifyChange on that URI or on
            // an item URI beneath it marks the cursor's data as changed.
            cursor.setNotificationUri(XunleiShortVideoSdkImpl.getApplicationContext().getContentResolver(), uri);

        } catch (SQLiteException e) {
        }

        return cursor;
    }

    /**
     * Codes 5 to 8 (APP_INFO and APP_SCAN_CONFIG) go to the scan database. Every other code,
     * including -1 for an unmatched URI, goes to xl_short_video.db. Reads also use the writable
     * handle, so one connection serves both.
     */
    private SQLiteDatabase getDatabase(int matchId) {
        switch(matchId) {
            case 5:
            case 6:
            case 7:
            case 8:
                return this.scanDbHelper.getWritableDatabase();
            default:
                return this.dbHelper.getWritableDatabase();
        }
    }

    @Nullable
    @Override
    public String getType(Uri uri) {

        // Collection codes map to vnd.android.cursor.dir types and item codes to
        // vnd.android.cursor.item types; an unmatched URI throws instead of returning null.
        String contentType;
        switch(uriMatcher.match(uri)) {
            case 1:
                contentType = "vnd.android.cursor.dir/videoitem";
                break;
            case 2:
                contentType = "vnd.android.cursor.item/videoitem";
                break;
            case 3:
                contentType = "vnd.android.cursor.dir/uploaditem";
                break;
            case 4:
                contentType = "vnd.android.cursor.item/uploaditem";
                break;
            case 5:
                contentType = "vnd.android.cursor.dir/appinfo";
                break;
            case 6:
                contentType = "vnd.android.cursor.item/appinfo";
                break;
            case 7:
                contentType = "vnd.android.cursor.dir/appscanconfig";
                break;
            case 8:
                contentType = "vnd.android.cursor.item/appscanconfig";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return contentType;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues inserValues = values != null ? new ContentValues(values) : new ContentValues();
        String tableName = "";
        int matchId = uriMatcher.match(uri);
        switch(matchId) {
            case 1:
            case 2:
                tableName = "VIDEO_ITEM";
                break;
            case 3:
            case 4:
                tableName = "UPLOAD_ITEM";
                break;
            case 5:
            case 6:
                tableName = "APP_INFO";
                break;
            case 7:
            case 8:
                tableName = "APP_SCAN_CONFIG";
        }

        SQLiteDatabase db = getDatabase(matchId);
        // SQLiteDatabase.insert returns -1 on failure, and the check below turns that into an
        // SQLException.
        long rowId = db.insert(tableName, null, values);
        Uri insertUri;
        if (rowId > 0L) {
            // The new row id is appended to the request URI, so row 5 inserted through videoitem
            // yields videoitem/5. Observers are notified on that item URI.
            insertUri = ContentUris.withAppendedId(uri, rowId);
            this.getContext().getContentResolver().notifyChange(insertUri, null);
        } else {
            throw new SQLException("Failed to insert row into " + uri);
        }

        return insertUri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // The URI is matched twice here, and both calls return the same code.
        SQLiteDatabase db = getDatabase(uriMatcher.match(uri));

        String tableName = "";
        switch(uriMatcher.match(uri)) {
            case 1:
            case 2:
                tableName = "VIDEO_ITEM";
                break;
            case 3:
            case 4:
                tableName = "UPLOAD_ITEM";
                break;
            case 5:
            case 6:
                tableName = "APP_INFO";
                break;
            case 7:
            case 8:
                tableName = "APP_SCAN_CONFIG";
        }
        // All rows go in one transaction. setTransactionSuccessful commits them together, and an
        // exception thrown before it makes endTransaction roll back every row.
        db.beginTransaction();

        int i;
        try {
            for(i=0; i < values.length; ++i) {
                long rowId = db.insert(tableName, null, values[i]);
                if (rowId > 0L) {
                    ContentUris.withAppendedId(uri, rowId);
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Sends one notification on the request URI after the transaction, not one per row.
        this.getContext().getContentResolver().notifyChange(uri, null);
        // Returns the array length, not the number of rows inserted, so a row whose insert
        // returned -1 still counts.
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = "";
        int count = 0;
        int matchId = uriMatcher.match(uri);
        SQLiteDatabase db = getDatabase(matchId);
        String id;
        switch(matchId) {
            case 1:
            case 2:
                tableName = "VIDEO_ITEM";
                if (matchId == 2) {
                    id = uri.getLastPathSegment();
                    // For an item URI the id condition is ANDed with the caller's selection. The
                    // parentheses keep an OR inside the selection from widening past the id:
                    // uploaditem/7 with UPLOAD_STATE=? deletes by _id=7 and (UPLOAD_STATE=?).
                    if (TextUtils.isEmpty(selection)) {
                        count = db.delete(tableName, "_id=" + id, null);
                    } else {
                        count = db.delete(tableName, "_id=" + id + " and (" + selection + ")", selectionArgs);
                    }
                } else {
                    // Without an id only the selection applies, and a null selection deletes every
                    // row in the table.
                    count = db.delete(tableName, selection, selectionArgs);
                }
                break;
            case 3:
            case 4:
                tableName = "UPLOAD_ITEM";
                if(matchId == 4) {
                    id = uri.getLastPathSegment();
                    if(TextUtils.isEmpty(selection)) {
                        count = db.delete(tableName, "_id=" + id, null);
                    } else {
                        count = db.delete(tableName, "_id=" + id + " and (" + selection + ")", selectionArgs);
                    }
                } else {
                    count = db.delete(tableName, selection, selectionArgs);
                }
                break;
            case 5:
            case 6:
                tableName = "APP_INFO";
                // APP_INFO items are keyed by APP_ID and APP_SCAN_CONFIG items by DIR_ID, not by
                // _id.
                if(matchId == 6) {
                    id = uri.getLastPathSegment();
                    if(TextUtils.isEmpty(selection)) {
                        count = db.delete(tableName, "APP_ID=" + id, null);
                    } else {
                        count = db.delete(tableName, "APP_ID=" + id + " and (" + selection + ")", selectionArgs);
                    }
                } else {
                    count = db.delete(tableName, selection, selectionArgs);
                }
                break;
            case 7:
            case 8:
                tableName = "APP_SCAN_CONFIG";
                if(matchId == 8) {
                    id = uri.getLastPathSegment();
                    if(TextUtils.isEmpty(selection)) {
                        count = db.delete(tableName, "DIR_ID=" + id, null);
                    } else {
                        count = db.delete(tableName, "DIR_ID=" + id + " and (" + selection + ")", selectionArgs);
                    }
                } else {
                    count = db.delete(tableName, selection, selectionArgs);
                }

        }
        // The notification is sent even when count is 0 or the URI did not match.
        this.getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Follows the same steps as delete: the same table choice, the same id-and-selection
        // combination, and the same notification on the request URI. The values are passed to
        // SQLiteDatabase.update as given.
        String tableName = "";
        int count = 0;
        int matchId = uriMatcher.match(uri);
        SQLiteDatabase db = getDatabase(matchId);
        String id;
        switch(matchId) {
            case 1:
            case 2:
                tableName = "VIDEO_ITEM";
                if(matchId == 2) {
                    id = uri.getLastPathSegment();
                    if(TextUtils.isEmpty(selection)) {
                        count = db.update(tableName, values, "_id=" + id, null);
                    } else {
                        count = db.update(tableName, values, "_id=" + id + " and (" + selection + ")", selectionArgs);
                    }
                } else {
                    // A null selection here updates every row in the table.
                    count = db.update(tableName, values, selection, selectionArgs);
                }
                break;
            case 3:
            case 4:
                tableName = "UPLOAD_ITEM";
                if(matchId == 4) {
                    id = uri.getLastPathSegment();
                    if(TextUtils.isEmpty(selection)) {
                        count = db.update(tableName, values, "_id=" + id, null);
                    } else {
                        count = db.update(tableName, values, "_id=" + id + " and (" + selection + ")", selectionArgs);
                    }
                } else {
                    count = db.update(tableName, values, selection, selectionArgs);
                }
                break;
            case 5:
            case 6:
                tableName = "APP_INFO";
                if(matchId == 6) {
                    id = uri.getLastPathSegment();
                    if(TextUtils.isEmpty(selection)) {
                        count = db.update(tableName, values, "APP_ID" + "=" + id, null);
                    } else {
                        count = db.update(tableName, values, "APP_ID" + "=" + id + " and (" + selection + ")", selectionArgs);
                    }
                } else {
                    count = db.update(tableName, values, selection, selectionArgs);
                }
                break;
            case 7:
            case 8:
                tableName = "APP_SCAN_CONFIG";
                if(matchId == 8) {
                    id = uri.getLastPathSegment();
                    if(TextUtils.isEmpty(selection)) {
                        count = db.update(tableName, values, "DIR_ID" + "=" + id, null);
                    } else {
                        count = db.update(tableName, values, "DIR_ID" + "=" + id + " and (" + selection + ")", selectionArgs);
                    }
                } else {
                    count = db.update(tableName, values, selection, selectionArgs);
                }
                break;
        }

        // Observers are notified whatever the count, including 0.
        this.getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
