package com.cyvolio.fileexplorer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.fileexplorer.provider.dao.scan.ScanDaoSession;
import com.cyvolio.fileexplorer.provider.dao.scan.ScanDaoSessionOpener;

public class VersionInfoSubProvider extends AbsCommonProvider {

    /**
     * Serves VERSION_INFO from the scan database. Row URIs match only digits, and the id is
     * compared against the rowid, the id that insert returns in the row URI.
     */
    public VersionInfoSubProvider(Context context) {
        super(context);
    }

    private ScanDaoSession daoSession;

    @Override
    public final String getIdColumn() {
        return "rowid";
    }

    /**
     * The scan session opens lazily on first use. Each later call reuses the same cached session
     * and its database.
     */
    @Override
    protected final SQLiteDatabase getDatabase() {
        if (daoSession == null) {
            daoSession = ScanDaoSessionOpener.open(context);
        }
        return daoSession.database;
    }

    @Override
    public final String getDirMimeType() {
        return "vnd.android.cursor.dir/versioninfo";
    }

    @Override
    public final String getItemMimeType() {
        return "vnd.android.cursor.item/versioninfo";
    }

    @Override
    public final String getTableName() {
        return "VERSION_INFO";
    }

    @Override
    public final String getPath() {
        return "versioninfo";
    }
}
