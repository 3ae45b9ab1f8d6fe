package com.cyvolio.downloadprovider.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The stored sites as ResourceBoxMySitesView's search list reads and clears them (SiteListEntry). */
public class TaskReporter {
    private final SiteDatabase database;

    private TaskReporter(Context context) {
        database = SiteDatabase.getInstance(context);
    }

    public static TaskReporter getInstance(Context context) {
        return new TaskReporter(context);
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
