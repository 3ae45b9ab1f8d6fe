package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteManager;

/** Reads AddWebSitesActivity's stored sites; the screen then requests the site lists (message 2). */
class LoadHistoryThread extends Thread {
    private final AddWebSitesActivity activity;

    LoadHistoryThread(AddWebSitesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.siteList = SiteManager.getInstance(activity).getSites();
        activity.handler.sendEmptyMessage(2);
    }
}
