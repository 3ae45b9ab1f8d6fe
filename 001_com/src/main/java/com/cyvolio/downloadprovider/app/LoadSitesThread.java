package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteManager;

/**
 * Reads the stored sites again before a change: for AddWebSitesActivity, which then adds or
 * removes the selected sites (message 5).
 */
class LoadSitesThread extends Thread {
    private final AddWebSitesActivity addActivity;

    LoadSitesThread(AddWebSitesActivity activity) {
        this.addActivity = activity;
    }

    @Override
    public void run() {
        addActivity.siteList = SiteManager.getInstance(addActivity).getSites();
        addActivity.handler.sendEmptyMessage(5);
    }
}
