package com.cyvolio.video.common.modle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.video.common.modle.db.greendao.DaoSession;
import com.cyvolio.video.common.modle.db.greendao.LocalHistoryBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The video pages' database (zx_video.db) and its DAO session, opened once.
 */
public class DatabaseHelper {
    private static final DatabaseHelper INSTANCE = new DatabaseHelper();
    private DaoSession session;

    public static DatabaseHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (session != null) {
            return;
        }
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), "zx_video.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                LocalHistoryBeanDao.createTable(new StandardDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        Database db = new StandardDatabase(helper.getWritableDatabase());
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();
        configs.put(LocalHistoryBeanDao.class, new DaoConfig(db, LocalHistoryBeanDao.class));
        session = new DaoSession(db, IdentityScopeType.None, configs);
    }

    public synchronized DaoSession getDaoSession() {
        return session;
    }
}
