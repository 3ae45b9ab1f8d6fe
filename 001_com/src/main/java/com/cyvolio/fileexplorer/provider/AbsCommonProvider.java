/*
 * Implements table-level and row-level insert, query, update, delete and type lookup for one
 * SQLite table, and leaves the table name, id column, database, MIME types and path to subclasses.
 * AbsProviderManager.registerProvider fills the shared static uriMatcher and this instance's
 * uriTypes with the same match codes. Each call turns the URI into a code, then the code into 0
 * (whole table) or 1 (one row by numeric id), and builds the SQL from that. The data methods print
 * and swallow their exceptions, so callers get null or 0 instead of a throw, while getType throws
 * for an unknown type.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;

public abstract class AbsCommonProvider extends ContentProvider {
    private static final String TAG = "AbsCommonProvider";
    /**
     * Static, so one matcher holds the paths of every subclass instance. Only
     * AbsProviderManager.registerProvider fills it, and each code it adds is also the key into
     * that provider's uriTypes.
     */
    public static UriMatcher uriMatcher;

    public abstract String getTableName();

    public abstract String getIdColumn();

    protected abstract SQLiteDatabase getDatabase();

    public abstract String getDirMimeType();

    public abstract String getItemMimeType();

    public abstract String getPath();

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    // match code -> 0 for the table path, 1 for a single row path
    SparseIntArray uriTypes = new SparseIntArray();

    /**
     * SparseIntArray.get returns 0 for a key it does not hold, so any code never put here,
     * UriMatcher.NO_MATCH (-1) included, is read as the table type 0.
     */
    private int getUriType(int match) {
        return uriTypes.get(match);
    }

    @Override
    public final String getType(Uri uri) {
        // Reached through AbsProviderManager.getType: a row URI ending in /7 maps to type 1 and
        // gets the item MIME type, and a table URI maps to 0 and gets the dir type.
        switch (getUriType(uriMatcher.match(uri))) {
            case 0:
                return getDirMimeType();
            case 1:
                return getItemMimeType();
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    protected Context context;

    /**
     * These objects are built with new rather than attached by the system, so the context is kept
     * here. It supplies the ContentResolver for change notices, and subclasses pass it to their
     * session openers.
     */
    public AbsCommonProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean onCreate() {
        // Called by registerProvider once the match codes are set; subclasses open their database
        // lazily in getDatabase, so there is nothing to prepare here.
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri retUri = null;
        int uriType = getUriType(uriMatcher.match(uri));
        try {
            switch (uriType) {
                case 0:
                    // replace inserts the row, or on a unique-key conflict deletes the old row and
                    // inserts the new one. It returns the new rowid, or -1 on error.
                    long id = getDatabase().replace(getTableName(), null, values);
                    // Example: path appinfo and id 12 give appinfo/12, which parses as a relative
                    // URI with no scheme or authority.
                    String path = getPath() + "/" + id;
                    // Observers of the table URI, including cursors that query registered on it,
                    // are told of the change.
                    context.getContentResolver().notifyChange(uri, null);
                    retUri = Uri.parse(path);
                    break;
                // Only the table URI accepts inserts. A row URI throws here, the catch below takes
                // it, and insert returns null.
                default:
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return retUri;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        int numInserted = 0;
        SQLiteDatabase sqlDB = getDatabase();
        // All inserts share one transaction. Each insert call reads the database from the same
        // cached session in the subclass.
        sqlDB.beginTransaction();
        try {
            // The count is the array length, taken before the loop. insert catches its own
            // exceptions, so a failed row neither stops the loop nor lowers the count. A null
            // array throws here and 0 is returned.
            numInserted = values.length;
            for (ContentValues cv : values) {
                insert(uri, cv);
            }
            // Reached only if the loop finishes. endTransaction in finally then commits, or rolls
            // back if an exception skipped this line.
            sqlDB.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqlDB.endTransaction();
        }
        return numInserted;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = getUriType(uriMatcher.match(uri));
        SQLiteDatabase sqlDB = getDatabase();
        int rowsDeleted = 0;
        try {
            switch (uriType) {
                case 0:
                    rowsDeleted = sqlDB.delete(getTableName(), selection, selectionArgs);
                    break;
                case 1:
                    // The last segment is the digits that /# matched. For .../fileitem/5 the where
                    // becomes <idColumn>=5, or with selection name=? it becomes <idColumn>=5 and
                    // (name=?), and selectionArgs are still bound.
                    String id = uri.getLastPathSegment();
                    if (TextUtils.isEmpty(selection))
                        rowsDeleted = sqlDB.delete(getTableName(), getIdColumn() + "=" + id, null);
                    else
                        rowsDeleted = sqlDB.delete(getTableName(), getIdColumn() + "=" + id + " and (" + selection + ")", selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }
            // Notifies only when the switch completes. An unknown URI throws before this line, and
            // the method returns 0.
            context.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowsDeleted;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = getUriType(uriMatcher.match(uri));
        SQLiteDatabase sqlDB = getDatabase();
        int rowsUpdated = 0;
        try {
            switch (uriType) {
                case 0:
                    rowsUpdated = sqlDB.update(getTableName(),
                            values,
                            selection,
                            selectionArgs);
                    break;
                case 1:
                    // Same id-plus-selection composition as delete: the id from the last segment
                    // is ANDed with any given selection.
                    String id = uri.getLastPathSegment();
                    if (TextUtils.isEmpty(selection)) {
                        rowsUpdated = sqlDB.update(getTableName(),
                                values,
                                getIdColumn() + "=" + id,
                                null);
                    } else {
                        rowsUpdated = sqlDB.update(getTableName(),
                                values,
                                getIdColumn() + "=" + id
                                        + " and ("
                                        + selection + ")",
                                selectionArgs);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }
            // Skipped when the switch throws, so an unknown URI updates nothing, notifies no one
            // and returns 0.
            context.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowsUpdated;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            switch (getUriType(uriMatcher.match(uri))) {
                case 0:
                    queryBuilder.setTables(getTableName());
                    break;
                case 1:
                    queryBuilder.setTables(getTableName());
                    String id = uri.getLastPathSegment();
                    // SQLiteQueryBuilder ANDs this id test with any selection passed to query
                    // below.
                    queryBuilder.appendWhere(getIdColumn() + "=" + id);
                    break;
                default:
                    // If the URI doesn't match any of the known patterns, throw
                    // an exception.
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }
            SQLiteDatabase db = getDatabase();

            cursor = queryBuilder.query(db, projection, selection, selectionArgs, null,
                    null, sortOrder);
            // Make sure that potential listeners are getting notified
            cursor.setNotificationUri(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the URI is unknown or the query threw.
        return cursor;
    }
}
