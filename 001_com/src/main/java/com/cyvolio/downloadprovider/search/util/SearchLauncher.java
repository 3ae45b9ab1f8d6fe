package com.cyvolio.downloadprovider.search.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.dynamic.SearchFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

/** Opens the search screen, a search's result page, or a page in the browser. */
public class SearchLauncher {
    private static final String SEARCH_ACTIVITY = "com.cyvolio.downloadprovider.search.SearchIndexActivity";

    private static SearchLauncher sInstance;

    public static synchronized SearchLauncher getInstance() {
        if (sInstance == null) {
            sInstance = new SearchLauncher();
        }
        return sInstance;
    }

    /** The search screen, told where it was opened from. */
    public static void start(Activity activity, SearchFrom from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, SEARCH_ACTIVITY);
        intent.putExtra("from", from == null ? "" : from.name());
        activity.startActivity(intent);
    }

    public static void startSearch(Context context, String url, String keyword, String from) {
        WebLauncher.openSearchPage(context, url, keyword, from);
    }

    public static void openBrowser(Context context, String url, String title) {
        WebLauncher.startWebPage(context, url, title, "search");
    }

    public static void openBrowser(Context context, String url, boolean fromSearch, String title) {
        WebLauncher.startWebPage(context, url, title, fromSearch ? "search" : "");
    }
}
