package com.cyvolio.downloadprovider.app;

/** The resource box reads its stored sites again after they changed. */
class SyncSitesThread extends LoadSitesThread {
    SyncSitesThread(BaseActivity activity) {
        super(activity);
    }
}
