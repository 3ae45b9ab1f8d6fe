package com.cyvolio.fileexplorer.provider.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APP_TAG" (column names and the table's creation, as the other DAOs here).
 */
public abstract class AppTagDao extends AbstractDao<AppTag, Long> {

    public static final String TABLENAME = "APP_TAG";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property packageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property appName = new Property(2, String.class, "appName", false, "APP_NAME");
    }

    public AppTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE 'APP_TAG' ('_id' INTEGER PRIMARY KEY ,'PACKAGE_NAME' TEXT UNIQUE,'APP_NAME' TEXT);");
    }
}
