package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteEntry;
import com.cyvolio.downloadprovider.model.SiteManager;
import com.cyvolio.downloadprovider.model.protocol.site.SiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored sites: for AddWebSitesActivity before a change, which then adds or removes the
 * selected sites (message 5); for another screen (the resource box) as site.SiteInfo, sent to its
 * registered handlers as MSG_SITES_READ.
 */
class LoadSitesThread extends Thread {
    static final int MSG_SITES_READ = 3;
    private final AddWebSitesActivity addActivity;
    private final BaseActivity screen;

    LoadSitesThread(AddWebSitesActivity activity) {
        this.addActivity = activity;
        this.screen = null;
    }

    LoadSitesThread(BaseActivity activity) {
        this.addActivity = null;
        this.screen = activity;
    }

    @Override
    public void run() {
        if (screen != null) {
            List sites = new ArrayList();
            for (SiteEntry entry : SiteDatabase.getInstance(screen).getAllSites()) {
                SiteInfo site = new SiteInfo();
                site.id = String.valueOf(entry.getId());
                site.name = entry.getName();
                site.url = entry.getUrl();
                site.iconUrl = entry.getIconUrl();
                sites.add(site);
            }
            screen.getHandlerRegistry().dispatch(MSG_SITES_READ, sites);
            return;
        }
        addActivity.siteList = SiteManager.getInstance(addActivity).getSites();
        addActivity.handler.sendEmptyMessage(5);
    }
}
