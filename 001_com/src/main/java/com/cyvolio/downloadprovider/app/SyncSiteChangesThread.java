package com.cyvolio.downloadprovider.app;

/** Reads the stored sites again after they changed; the grid then shows them. */
class SyncSiteChangesThread extends FetchServerSitesThread {
    SyncSiteChangesThread(ResourceBoxMySitesView view) {
        super(view);
    }
}
