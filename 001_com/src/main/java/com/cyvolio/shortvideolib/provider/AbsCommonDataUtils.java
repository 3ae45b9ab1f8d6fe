/*
 * Base for content-provider table helpers. Subclasses supply the content URI and column
 * projection, and this class counts, loads, inserts and deletes rows through the application
 * context's ContentResolver. Rows become T objects through AbsCursorHelper, and T objects become
 * ContentValues through convertToContents. Large inserts are split into pages of IPC_ASHMEM_PAGE
 * rows, and id-based loads and deletes into chunks of SQLITE_PAGE ids, each chunk queried as one
 * IN (?,...) clause. SQLiteException is caught and logged, so a failure shows up as 0, null or no
 * change rather than as a thrown exception.
 */
package com.cyvolio.shortvideolib.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.downloadprovider.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsCommonDataUtils<T extends AbsCursorHelper> {

    /**
     * The subclass's simple name, used as the log tag.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Number of rows per bulkInsert call in insert(List).
     */
    protected static final int IPC_ASHMEM_PAGE = 500;

    /**
     * Number of ids per IN clause in the load and delete helpers. Each id becomes one bound ?
     * argument, and SQLite's default limit on host parameters is 999.
     */
    protected static final int SQLITE_PAGE = 998;

    protected Class<T> mClazz;

    protected Context mContext;

    protected AbsCommonDataUtils(Class<T> clazz) {
        mClazz = clazz;
        // The context comes from the SDK's static application context, not from the caller.
        mContext = XunleiShortVideoSdkImpl.getApplicationContext();
    }

    protected abstract Uri getContentUri();

    protected abstract String[] getProjection();

    /**
     * @return the count of current table.
     */
    public int countAll() {
        return count(null, null, null);
    }

    /**
     * @return the count of current table.
     */
    protected int count(String selection, String[] selectionArgs, String sortOrder) {
        // COUNT(*) takes the place of the columns, so the first column of the first row holds the
        // count. A null cursor or a cursor with no row gives 0.
        String[] projection = {"COUNT(*)"};
        Cursor c = null;

        try {
            c = mContext.getContentResolver().query(getContentUri(), projection, selection, selectionArgs, sortOrder);
            return c != null && c.moveToFirst() ? c.getInt(0) : 0;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return 0;
    }

    /**
     * @return the clazz instance list from current table.
     */
    public List<T> loadAll() {
        return load(null, null, null);
    }

    /**
     * @return the clazz instance list from current table.
     */
    public List<T> load(String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        List<T> datas = null;
        try {
            c = mContext.getContentResolver().query(getContentUri(), getProjection(), selection, selectionArgs, sortOrder);
            // A null or empty cursor gives an empty list. The method returns null only when the
            // query throws SQLiteException.
            datas = AbsCursorHelper.createListFromCursor(c, mClazz);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return datas;
    }

    /**
     * insert list to the DB
     */
    public void insert(List<T> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        // Example: 1 234 rows give 2 full pages of 500 (rows 0 to 999) and a tail of 234. i keeps
        // its value after the loop, so the tail starts at i*500 = 1000.
        int sizePage = datas.size() / IPC_ASHMEM_PAGE;
        int extra = datas.size() % IPC_ASHMEM_PAGE;
        int i = 0, j = 0;
        for (; i != sizePage; ++i) {
            ContentValues[] values = new ContentValues[IPC_ASHMEM_PAGE];
            for (j = 0; j != IPC_ASHMEM_PAGE; ++j) {
                final T clazz = datas.get(i * IPC_ASHMEM_PAGE + j);
                values[j] = clazz.convertToContents();
            }
            try {
                mContext.getContentResolver().bulkInsert(getContentUri(), values);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }

        // The tail is sent even when extra is 0, as an empty array.
        ContentValues[] values = new ContentValues[extra];
        for (j = 0; j != extra; ++j) {
            final T clazz = datas.get(i * IPC_ASHMEM_PAGE + j);
            values[j] = clazz.convertToContents();
        }
        try {
            mContext.getContentResolver().bulkInsert(getContentUri(), values);
        } catch (SQLiteException e) {
            // The tail's failure is logged through DebugLog, while the page loop prints its stack
            // trace.
            DebugLog.d(TAG, e.getMessage());
        }
    }

    public void insert(T data) {
        try {
            mContext.getContentResolver().insert(getContentUri(), data.convertToContents());
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            // A null selection deletes every row behind this table's URI.
            mContext.getContentResolver().delete(getContentUri(), null, null);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * identities is the column name put before IN. Each element is bound through String.valueOf,
     * so M's string form must equal the stored value. Example: 2 000 ids give two chunks of 998
     * and a tail of 4.
     */
    protected <M> void deleteHelper(List<M> datas, String identities) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        int sizePage = datas.size() / SQLITE_PAGE;
        int extra = datas.size() % SQLITE_PAGE;
        int i = 0, j = 0;
        for (; i != sizePage; ++i) {
            List<M> list = new ArrayList<M>();
            for (j = 0; j != SQLITE_PAGE; ++j) {
                list.add(datas.get(i * SQLITE_PAGE + j));
            }
            deleteChunk(list, identities);
        }

        List<M> list = new ArrayList<M>();
        for (j = 0; j != extra; ++j) {
            list.add(datas.get(i * SQLITE_PAGE + j));
        }
        // deleteChunk returns on an empty list, so an exact multiple of SQLITE_PAGE sends no extra
        // delete.
        deleteChunk(list, identities);
    }

    private void deleteChunk(List<?> identityArgs, String identities) {
        if (identityArgs == null || identityArgs.size() == 0) {
            return;
        }
        StringBuilder selection = new StringBuilder();
        // Example: column ID with ids 1, 2 and 3 gives "ID IN (?,?,?)" with the arguments "1", "2"
        // and "3".
        selection.append(identities).append(" IN ").append(selectionBuilder(identityArgs.size()));
        deleteWithSelection(identityArgs, selection.toString());
    }

    private void deleteWithSelection(List<?> identityArgs, String selection) {
        String[] selectionArgs = new String[identityArgs.size()];
        for (int i = 0; i != identityArgs.size(); ++i) {
            selectionArgs[i] = String.valueOf(identityArgs.get(i));
        }
        try {
            mContext.getContentResolver().delete(getContentUri(), selection, selectionArgs);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    protected <M> List<T> loadHelper(List<M> datas, String identities) {
        return loadHelper(datas, identities, null);
    }

    @SuppressWarnings("unchecked")
    protected <M> List<T> loadHelper(List<M> datas, String identities, SelectionBuilder outWhere) {
        List<T> outDatas = new ArrayList<T>();
        if (datas == null || datas.size() == 0) {
            return outDatas;
        }
        int sizePage = datas.size() / SQLITE_PAGE;
        int extra = datas.size() % SQLITE_PAGE;
        List<T> ret = null;
        int i = 0, j = 0;
        for (; i != sizePage; ++i) {
            List<M> list = new ArrayList<M>();
            for (j = 0; j != SQLITE_PAGE; ++j) {
                list.add(datas.get(i * SQLITE_PAGE + j));
            }
            ret = queryChunk(list, identities, outWhere);
            if (ret != null) {
                outDatas.addAll(ret);
            }
        }

        List<M> list = new ArrayList<M>();
        for (j = 0; j != extra; ++j) {
            list.add(datas.get(i * SQLITE_PAGE + j));
        }
        ret = queryChunk(list, identities, outWhere);
        if (ret != null) {
            outDatas.addAll(ret);
        }

        // Rows are joined in chunk order. No sort order is passed, so the order within a chunk is
        // whatever the provider returns.
        return outDatas;
    }

    private List<T> queryChunk(List<?> datas, String identities, SelectionBuilder outWhere) {
        if (datas == null || datas.size() == 0) {
            return null;
        }

        String[] selectionArgs = new String[datas.size()];
        for (int i = 0; i != datas.size(); ++i) {
            selectionArgs[i] = String.valueOf(datas.get(i));
        }
        StringBuilder selection = new StringBuilder();
        selection.append(identities).append(" IN ").append(selectionBuilder(datas.size()));
        outWhere = outWhere == null ? new SelectionBuilder() : outWhere;
        outWhere.where(selection.toString(), selectionArgs);
        return load(selection.toString(), selectionArgs, null);
    }

    /**
     * Builds the placeholder group: 3 gives "(?,?,?)" and 0 gives "()". The comma after the last ?
     * is removed after the loop.
     */
    protected String selectionBuilder(int size) {
        StringBuilder selection = new StringBuilder();
        selection.append("(");
        if (size != 0) {
            for (int i = 0; i != size; ++i) {
                selection.append("?").append(",");
            }
            selection.deleteCharAt(selection.length() - 1);
        }
        selection.append(")");
        return selection.toString();
    }
}
