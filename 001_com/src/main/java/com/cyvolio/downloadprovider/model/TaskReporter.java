package com.cyvolio.downloadprovider.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The stored sites as ResourceBoxMySitesView's search list reads and clears them (SiteEntry2). */
public class TaskReporter {
    private final SiteDatabase database;

    private TaskReporter(Context context) {
        database = SiteDatabase.getInstance(context);
    }

    public static TaskReporter getInstance(Context context) {
        return new TaskReporter(context);
    }

    public List getAll() {
        List<SiteEntry2> sites = new ArrayList<SiteEntry2>();
        for (SiteEntry entry : database.getAllSites()) {
            sites.add(new SiteEntry2(entry));
        }
        return sites;
    }

    public void clearAll() {
        database.clear();
    }
}
