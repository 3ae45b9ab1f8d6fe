/*
 * Reads, fills and clears the website home-page cache table through ThunderDatabaseProvider, using
 * the context given at construction. getInstance returns a new controller on each call.
 */
package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public class WebSiteHomePageCacheController {
    Context context;

    public WebSiteHomePageCacheController(Context context) {
        this.context = context;
    }

    public static synchronized WebSiteHomePageCacheController getInstance(Context context) {
        WebSiteHomePageCacheController instance;
        synchronized (WebSiteHomePageCacheController.class) {
            instance = new WebSiteHomePageCacheController(context);
        }
        return instance;
    }

    public synchronized void deleteAllSiteData() {
        ThunderDatabaseProvider.getInstance(this.context).deleteAllWebSiteHomeCacheItem();
    }

    public synchronized List<WebSiteHomeCacheItem> getAllHomePageItem() {
        return ThunderDatabaseProvider.getInstance(this.context).queryAllWebSiteHomeCacheItems();
    }

    public synchronized boolean insertCaches(List<WebSiteHomeCacheItem> cacheItems) {
        boolean flag;
        flag = true;
        // Keeps inserting after a failure. The result is true only if every insert returned a
        // positive row id, and an empty list gives true. The list must be non-null because size()
        // is called on it.
        for (int i = 0; i < cacheItems.size(); i++) {
            flag &= insertData(cacheItems.get(i).toContentValues());
        }
        return flag;
    }

    public synchronized boolean insertData(ContentValues values) {
        return ThunderDatabaseProvider.getInstance(this.context).insertWebSiteHomeCacheItem(values) > 0;
    }
}
