package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteEntry;
import com.cyvolio.downloadprovider.model.protocol.resourcebox.ResourceInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads the stored sites for ResourceBoxMySitesView's grid, as ResourceInfo with the row id. */
class FetchServerSitesThread extends Thread {
    private final ResourceBoxMySitesView view;

    FetchServerSitesThread(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void run() {
        List sites = new ArrayList();
        for (SiteEntry entry : SiteDatabase.getInstance(view.getContext()).getAllSites()) {
            ResourceInfo info = new ResourceInfo();
            info.id = String.valueOf(entry.getId());
            info.title = entry.getName();
            info.url = entry.getUrl();
            info.iconUrl = entry.getIconUrl();
            sites.add(info);
        }
        view.uiHandler.obtainMessage(SiteUiHandler.MSG_SITES_READ, sites).sendToTarget();
    }
}
