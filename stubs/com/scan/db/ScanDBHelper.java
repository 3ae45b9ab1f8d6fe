// Stand-in for the scan database helper that came with the app-scan library (not served by a
// registry): opens the scan database with the tables that the scan DAOs (AppInfoDao,
// AppScanConfigDao, VersionInfoDao) name.
package com.scan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScanDBHelper extends SQLiteOpenHelper {

    public ScanDBHelper(Context context, String name, byte mode) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS APP_INFO (APP_ID INTEGER PRIMARY KEY, PACKAGE_NAME TEXT,"
                + " APP_NAME TEXT, APP_ICON TEXT, APP_TAG TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS APP_SCAN_CONFIG (DIR_ID INTEGER PRIMARY KEY, APP_ID INTEGER,"
                + " DIR_NAME TEXT, DIR_TYPE INTEGER, SUB_DIR_NAME TEXT, SUB_DIR_FLAG TEXT, DIRECT_NAME TEXT,"
                + " APP_DIR_TAG TEXT, STATE TEXT, APP_DIR_PATH TEXT, NOTIFICATION INTEGER, USER_MODIFIED INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS VERSION_INFO (MAX_OPVER INTEGER, DESCRIPTION TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
