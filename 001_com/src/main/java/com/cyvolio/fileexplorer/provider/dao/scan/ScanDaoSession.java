package com.cyvolio.fileexplorer.provider.dao.scan;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * The open scan database (APP_INFO, APP_SCAN_CONFIG, VERSION_INFO); the sub-providers read and
 * write its tables through {@link #database}.
 */
public class ScanDaoSession extends AbstractDaoSession {

    public final SQLiteDatabase database;

    public ScanDaoSession(SQLiteDatabase db) {
        super(db);
        this.database = db;
    }
}
