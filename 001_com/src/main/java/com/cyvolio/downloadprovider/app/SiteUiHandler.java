package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * ResourceBoxMySitesView's messages: 1 the first sites are asked for, 2/5 the stored sites are
 * being read, 3 they are read (obj: the ResourceInfo list), which the grid then shows.
 */
class SiteUiHandler extends Handler {
    static final int MSG_SITES_READ = 3;
    private final ResourceBoxMySitesView view;

    SiteUiHandler(ResourceBoxMySitesView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SITES_READ) {
            view.mySites = (List) msg.obj;
            view.refreshSiteGrid();
        }
    }
}
