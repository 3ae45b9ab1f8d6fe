package com.cyvolio.downloadprovider.model;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.browser.SiteHistory;
import com.cyvolio.downloadprovider.util.ThunderDatabaseProvider;

import java.util.ArrayList;
import java.util.List;

/** The sites visited, newest first, from the browser's site history table. */
public class WebsiteRecordManager {
    private static WebsiteRecordManager instance;

    public static synchronized WebsiteRecordManager getInstance() {
        if (instance == null) {
            instance = new WebsiteRecordManager();
        }
        return instance;
    }

    public List<WebsiteRecord> getRecords() {
        List<WebsiteRecord> records = new ArrayList<WebsiteRecord>();
        for (SiteHistory site : new ThunderDatabaseProvider(BrothersApplication.getInstance()).queryAllSiteHistory()) {
            records.add(new WebsiteRecord(site.sitename, site.urladdr));
        }
        return records;
    }
}
