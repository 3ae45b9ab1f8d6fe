package com.cyvolio.downloadprovider.app;

/** Reads AddWebSiteAddPageActivity's stored sites again; the list's checks then follow them. */
class AddPageRefreshThread extends Thread {
    private final AddWebSiteAddPageActivity activity;

    AddPageRefreshThread(AddWebSiteAddPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadLocalSites();
        activity.handler.sendEmptyMessage(AddPageHandler.MSG_STORED_READ);
    }
}
