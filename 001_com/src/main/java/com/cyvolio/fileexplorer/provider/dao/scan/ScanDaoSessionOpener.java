package com.cyvolio.fileexplorer.provider.dao.scan;

import android.content.Context;

import com.scan.db.ScanDBHelper;

/**
 * Opens the scan database through the scan library's helper, which creates its tables.
 */
public final class ScanDaoSessionOpener {

    private ScanDaoSessionOpener() {
    }

    public static synchronized ScanDaoSession open(Context context) {
        ScanDBHelper helper = new ScanDBHelper(context.getApplicationContext(), "scan.db", (byte) 0);
        return new ScanDaoSession(helper.getWritableDatabase());
    }
}
