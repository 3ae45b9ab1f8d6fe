/*
 * Binds the APP_TAG table to the generic provider logic, with apptag as its path and apptag MIME
 * types. Unlike the APP_INFO provider, it opens its session through DaoSessionOpener. A row URI
 * apptag/N matches the id property column.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.fileexplorer.provider.dao.AppTagDao;
import com.cyvolio.fileexplorer.provider.dao.DaoSession;
import com.cyvolio.fileexplorer.provider.dao.DaoSessionOpener;

public class AppTagSubProvider extends AbsCommonProvider {

    public AppTagSubProvider(Context context) {
        super(context);
    }

    private DaoSession daoSession;

    @Override
    public final String getIdColumn() {
        return AppTagDao.Properties.id.columnName;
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
        return "vnd.android.cursor.dir/apptag";
    }

    @Override
    public final String getItemMimeType() {
        return "vnd.android.cursor.item/apptag";
    }

    @Override
    public final String getTableName() {
        return "APP_TAG";
    }

    @Override
    public final String getPath() {
        return "apptag";
    }
}
