package com.cyvolio.fileexplorer.provider.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * The open file-explorer database; the sub-providers read and write its tables through
 * {@link #database}.
 */
public class DaoSession extends AbstractDaoSession {

    public final SQLiteDatabase database;

    public DaoSession(SQLiteDatabase db) {
        super(db);
        this.database = db;
    }
}
