package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteManager;

/** Reads NavigateGridView's stored sites; its image handler then shows them (MSG_SITES_READ). */
class GridLoaderThread extends Thread {
    private final NavigateGridView view;

    GridLoaderThread(NavigateGridView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.imageHandler.obtainMessage(GridImageHandler.MSG_SITES_READ,
                SiteManager.getInstance(view.activity).getSites()).sendToTarget();
    }
}
