package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.browser.SiteHistory;
import com.cyvolio.downloadprovider.util.ThunderDatabaseProvider;

import java.util.ArrayList;
import java.util.List;

/** The browse history: the site history of ThunderDatabaseProvider, newest first. */
public class HistoryStore {
    private static HistoryStore sInstance;

    public static synchronized HistoryStore getInstance() {
        if (sInstance == null) {
            sInstance = new HistoryStore();
        }
        return sInstance;
    }

    private ThunderDatabaseProvider provider() {
        return new ThunderDatabaseProvider(BrothersApplication.getInstance());
    }

    /** A row as WebsiteInfo.toRecord() gives it. */
    public long insert(ContentValues record) {
        return provider().insertSiteHistory(record);
    }

    /** The addresses of the history that contain the text, newest first, each once. */
    public List<String> findUrls(String text, int max) {
        List<String> urls = new ArrayList<String>();
        for (SiteHistory site : provider().queryAllSiteHistory()) {
            if (urls.size() >= max) {
                break;
            }
            String url = site.urladdr;
            if (!TextUtils.isEmpty(url) && (text == null || url.contains(text)) && !urls.contains(url)) {
                urls.add(url);
            }
        }
        return urls;
    }
}
