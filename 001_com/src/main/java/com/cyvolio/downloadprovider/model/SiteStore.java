package com.cyvolio.downloadprovider.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The stored sites as ResourceBoxActivity's search list reads them (SiteListItem). */
public class SiteStore {
    private final SiteDatabase database;

    private SiteStore(Context context) {
        database = SiteDatabase.getInstance(context);
    }

    public static SiteStore getInstance(Context context) {
        return new SiteStore(context);
    }

    public List getSites() {
        List<SiteListItem> sites = new ArrayList<SiteListItem>();
        for (SiteEntry entry : database.getAllSites()) {
            sites.add(new SiteListItem(entry));
        }
        return sites;
    }
}
