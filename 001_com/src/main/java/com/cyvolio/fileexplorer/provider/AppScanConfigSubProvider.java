/*
 * Binds the APP_SCAN_CONFIG table to the generic provider logic, with appscanconfig as its path
 * and appscanconfig MIME types. The database comes from the scan DAO session. A row URI
 * appscanconfig/N selects the row whose dirId property column equals N.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.fileexplorer.provider.dao.scan.AppScanConfigDao;
import com.cyvolio.fileexplorer.provider.dao.scan.ScanDaoSession;
import com.cyvolio.fileexplorer.provider.dao.scan.ScanDaoSessionOpener;

public class AppScanConfigSubProvider extends AbsCommonProvider {

    public AppScanConfigSubProvider(Context context) {
        super(context);
    }

    private ScanDaoSession daoSession;

    @Override
    public final String getIdColumn() {
        return AppScanConfigDao.Properties.dirIdProperty.columnName;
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
        return "vnd.android.cursor.dir/appscanconfig";
    }

    @Override
    public final String getItemMimeType() {
        return "vnd.android.cursor.item/appscanconfig";
    }

    @Override
    public final String getTableName() {
        return "APP_SCAN_CONFIG";
    }

    @Override
    public final String getPath() {
        return "appscanconfig";
    }
}
