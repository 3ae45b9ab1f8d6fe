package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The navigation grids' and add-site pages' view of SiteDatabase, as SiteItems. */
public class SiteManager {
    private final SiteDatabase database;

    private SiteManager(Context context) {
        database = SiteDatabase.getInstance(context);
    }

    public static SiteManager getInstance(Context context) {
        return new SiteManager(context);
    }

    public List getSites() {
        List<SiteItem> sites = new ArrayList<SiteItem>();
        for (SiteEntry entry : database.getAllSites()) {
            sites.add(new SiteItem(entry));
        }
        return sites;
    }

    public long addSite(ContentValues record) {
        return database.addSite(record);
    }

    public long add(ContentValues record) {
        return database.addSite(record);
    }

    public void removeSite(int id) {
        database.deleteSite(id);
    }

    public void deleteSite(int id) {
        database.deleteSite(id);
    }

    public void clear() {
        database.clear();
    }
}
