package com.cyvolio.downloadprovider.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The stored sites as ResourceBoxActivity's search list reads them (SiteItem2). */
public class SiteStore {
    private final SiteDatabase database;

    private SiteStore(Context context) {
        database = SiteDatabase.getInstance(context);
    }

    public static SiteStore getInstance(Context context) {
        return new SiteStore(context);
    }

    public List getSites() {
        List<SiteItem2> sites = new ArrayList<SiteItem2>();
        for (SiteEntry entry : database.getAllSites()) {
            sites.add(new SiteItem2(entry));
        }
        return sites;
    }
}
