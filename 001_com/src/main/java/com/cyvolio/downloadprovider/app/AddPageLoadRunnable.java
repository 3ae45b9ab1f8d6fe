package com.cyvolio.downloadprovider.app;

/** AddWebSiteAddPageActivity's first load: the stored sites, then the page's sites are asked for. */
class AddPageLoadRunnable implements Runnable {
    private final AddWebSiteAddPageActivity activity;

    AddPageLoadRunnable(AddWebSiteAddPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadLocalSites();
        activity.loadData();
    }
}
