package com.cyvolio.downloadprovider.model;

import android.content.Context;

/** The resource box's "my sites" grid's name for removing a stored site. */
public class LocalSiteStore {
    private final SiteDatabase database;

    private LocalSiteStore(Context context) {
        database = SiteDatabase.getInstance(context);
    }

    public static LocalSiteStore getInstance(Context context) {
        return new LocalSiteStore(context);
    }

    public void delete(int id) {
        database.deleteSite(id);
    }
}
