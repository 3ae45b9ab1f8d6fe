package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.WebSiteHomePageCacheController;

import java.util.ArrayList;

/** Reads the kept site categories for AddWebSiteHomePageActivity. */
class LocalListThread extends Thread {
    final AddWebSiteHomePageActivity activity;

    LocalListThread(AddWebSiteHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.obtainMessage(WebsiteHandler.MSG_CACHE_READ,
                new ArrayList(WebSiteHomePageCacheController.getInstance(activity).getAllHomePageItem())).sendToTarget();
    }
}
