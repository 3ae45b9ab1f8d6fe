package com.cyvolio.downloadprovider.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The stored sites as ResourceBoxMySitesView's search list reads and clears them (SiteListEntry). */
public class MySitesStore {
    private final SiteDatabase database;

    private MySitesStore(Context context) {
        database = SiteDatabase.getInstance(context);
    }

    public static MySitesStore getInstance(Context context) {
        return new MySitesStore(context);
    }

    public List getAll() {
        List<SiteListEntry> sites = new ArrayList<SiteListEntry>();
        for (SiteEntry entry : database.getAllSites()) {
            sites.add(new SiteListEntry(entry));
        }
        return sites;
    }

    public void clearAll() {
        database.clear();
    }
}
