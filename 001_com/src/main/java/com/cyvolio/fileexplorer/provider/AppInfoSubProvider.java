/*
 * Binds the APP_INFO table to the generic provider logic, with appinfo as its path and appinfo
 * MIME types. It takes its database from the scan DAO session, and a row URI appinfo/N selects the
 * row whose appId property column equals N.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.fileexplorer.provider.dao.scan.AppInfoDao;
import com.cyvolio.fileexplorer.provider.dao.scan.ScanDaoSession;
import com.cyvolio.fileexplorer.provider.dao.scan.ScanDaoSessionOpener;

public class AppInfoSubProvider extends AbsCommonProvider {

    public AppInfoSubProvider(Context context) {
        super(context);
    }

    private ScanDaoSession daoSession;

    @Override
    public final String getIdColumn() {
        return AppInfoDao.Properties.appIdProperty.columnName;
    }

    @Override
    protected final SQLiteDatabase getDatabase() {
        if (daoSession == null) {
            daoSession = ScanDaoSessionOpener.open(context);
        }
        return daoSession.database;
    }

    @Override
    public final String getDirMimeType() {
        return "vnd.android.cursor.dir/appinfo";
    }

    @Override
    public final String getItemMimeType() {
        return "vnd.android.cursor.item/appinfo";
    }

    @Override
    public final String getTableName() {
        return "APP_INFO";
    }

    @Override
    public final String getPath() {
        return "appinfo";
    }
}
