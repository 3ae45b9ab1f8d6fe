package com.cyvolio.downloadprovider.app;

/** Asks the site server for AddWebSiteHomePageActivity's categories and the PC's sites. */
class RemoteListThread extends Thread {
    private final AddWebSiteHomePageActivity activity;

    RemoteListThread(AddWebSiteHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestWebsiteData();
    }
}
