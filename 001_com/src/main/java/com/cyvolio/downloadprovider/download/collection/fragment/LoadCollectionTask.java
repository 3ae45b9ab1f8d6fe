package com.cyvolio.downloadprovider.download.collection.fragment;

import com.cyvolio.downloadprovider.web.website.WebsiteManager;
import com.cyvolio.downloadprovider.web.website.model.WebsiteItem;

import java.util.ArrayList;
import java.util.List;

/** Reads the collected sites (off the main thread) and hands them to the page as message 1. */
public final class LoadCollectionTask implements Runnable {
    private final DLCenterCollectionWebFragment fragment;

    public LoadCollectionTask(DLCenterCollectionWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<WebsiteItem> collected = new ArrayList<WebsiteItem>();
        for (WebsiteItem item : WebsiteManager.getInstance().getWebsites("500")) {
            if (item.type == WebsiteItem.TYPE_COLLECTED) {
                collected.add(item);
            }
        }
        fragment.uiHandler.obtainMessage(1, collected).sendToTarget();
    }
}
