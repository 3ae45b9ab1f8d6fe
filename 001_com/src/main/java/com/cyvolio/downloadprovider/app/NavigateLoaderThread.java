package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteManager;

/** Reads NavigateActivity's stored sites; the image handler then shows them (MSG_SITES_READ). */
class NavigateLoaderThread extends Thread {
    private final NavigateActivity activity;

    NavigateLoaderThread(NavigateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageHandler.obtainMessage(NavigateImageHandler.MSG_SITES_READ,
                SiteManager.getInstance(activity).getSites()).sendToTarget();
    }
}
