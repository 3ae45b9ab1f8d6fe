package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.model.CollectItem;
import com.cyvolio.downloadprovider.model.CollectStore;
import com.cyvolio.downloadprovider.util.WebsiteHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds and removes the browser's collected pages among the user center's collected web sites. */
public class CollectSyncClient {
    private static CollectSyncClient sInstance;

    public static synchronized CollectSyncClient getInstance() {
        if (sInstance == null) {
            sInstance = new CollectSyncClient();
        }
        return sInstance;
    }

    /** True when the page is now collected. */
    public boolean addCollect(CollectItem item) {
        if (item == null || item.url == null) {
            return false;
        }
        try {
            WebsiteHelper.addWebsite(new JSONObject().put("name", item.title == null ? "" : item.title)
                    .put("url", item.url).toString());
        } catch (JSONException e) {
            return false;
        }
        return CollectStore.getInstance().findByUrl(item.url) != null;
    }

    /** True when the page is no longer collected. */
    public boolean removeCollect(String url) {
        WebsiteHelper.deleteWebsite(url);
        return CollectStore.getInstance().findByUrl(url) == null;
    }
}
