package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteManager;

/** Reads BrowserGridView's stored sites; its icon handler then shows them (MSG_SITES_READ). */
class NavigateThread extends Thread {
    private final BrowserGridView view;

    NavigateThread(BrowserGridView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.iconHandler.obtainMessage(GridIconHandler.MSG_SITES_READ,
                SiteManager.getInstance(view.activity).getSites()).sendToTarget();
    }
}
