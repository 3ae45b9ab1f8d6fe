/*
 * Binds the CONTENT_TAG table to the generic provider logic, with contenttag as its path and
 * contenttag MIME types. The database comes from DaoSessionOpener's session, and a row URI
 * contenttag/N selects the row whose id property column equals N.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.fileexplorer.provider.dao.ContentTagDao;
import com.cyvolio.fileexplorer.provider.dao.DaoSession;
import com.cyvolio.fileexplorer.provider.dao.DaoSessionOpener;

public class ContentTagSubProvider extends AbsCommonProvider {

    public ContentTagSubProvider(Context context) {
        super(context);
    }

    private DaoSession daoSession;

    @Override
    public final String getIdColumn() {
        return ContentTagDao.Properties.id.columnName;
    }

    @Override
    protected final SQLiteDatabase getDatabase() {
        if (daoSession == null) {
            daoSession = DaoSessionOpener.open(context);
        }
        return daoSession.database;
    }

    @Override
    public final String getDirMimeType() {
        return "vnd.android.cursor.dir/contenttag";
    }

    @Override
    public final String getItemMimeType() {
        return "vnd.android.cursor.item/contenttag";
    }

    @Override
    public final String getTableName() {
        return "CONTENT_TAG";
    }

    @Override
    public final String getPath() {
        return "contenttag";
    }
}
