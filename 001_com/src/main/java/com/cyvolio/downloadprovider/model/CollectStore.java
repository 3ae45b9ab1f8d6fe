package com.cyvolio.downloadprovider.model;

/** The collected pages: the user center's collected web sites (RelativeRecSqlHelper). */
public class CollectStore {
    private static CollectStore sInstance;

    public static synchronized CollectStore getInstance() {
        if (sInstance == null) {
            sInstance = new CollectStore();
        }
        return sInstance;
    }

    /** The collected site of that address, or null. */
    public CollectItem findByUrl(String url) {
        CollectedWebsite site = RelativeRecSqlHelper.getInstance().queryCollectedWebsiteByWebsiteUrl(url);
        if (site == null) {
            return null;
        }
        CollectItem item = new CollectItem();
        item.title = site.mWebsiteName;
        item.url = site.mWebsiteUrl;
        return item;
    }
}
