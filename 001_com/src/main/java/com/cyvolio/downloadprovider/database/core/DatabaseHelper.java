package com.cyvolio.downloadprovider.database.core;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.database.greendao.DaoMaster;
import com.cyvolio.downloadprovider.database.greendao.DaoSession;

/** The app's greenDAO database ("thunder_greendao.db") and its one session. */
public class DatabaseHelper {

    private static final String DB_NAME = "thunder_greendao.db";
    private static DatabaseHelper sInstance;

    private DaoSession daoSession;

    public static synchronized DatabaseHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseHelper();
        }
        return sInstance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(BrothersApplication.getInstance(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
