package com.cyvolio.downloadprovider.app;

import java.util.ArrayList;

/** Makes the recommended row's list from the server's apps. */
class RecommendRefreshThread extends Thread {
    private final ResourceBoxMySitesView view;

    RecommendRefreshThread(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.siteChangeHandler.obtainMessage(SiteChangeCallbackImpl.MSG_ROW_READY,
                new ArrayList(view.currentSites())).sendToTarget();
    }
}
