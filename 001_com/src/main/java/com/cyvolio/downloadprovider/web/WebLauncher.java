package com.cyvolio.downloadprovider.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** Opens links, search results and web pages, through BrowserUtil. */
public class WebLauncher {

    private static WebLauncher sInstance;

    public static synchronized WebLauncher getInstance() {
        if (sInstance == null) {
            sInstance = new WebLauncher();
        }
        return sInstance;
    }

    public static void init() {
        getInstance();
    }

    /** Opens the link in the full browser, with where it came from. */
    public static void openUrl(Context context, String url, BrowserFrom from) {
        BrowserUtil.openUrlFrom(context, url, from);
    }

    /** Opens the link under the title (null for the page's own). */
    public static void openUrl(Context context, String url, String title, String from) {
        if (TextUtils.isEmpty(title)) {
            BrowserUtil.openUrlFrom(context, url, BrowserFrom.unknow);
        } else {
            BrowserUtil.openUrl(context, url, title);
        }
    }

    /** Opens the search result page for the keyword. */
    public static void openSearchPage(Context context, String url, String keyword, String from) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = BrowserUtil.thunderBrowser(context, 2, url, BrowserUtil.StartFromType.search);
        intent.putExtra("search_keyword", keyword);
        intent.putExtra("search_from", from);
        BrowserUtil.start(context, intent);
    }

    public static void startWebPage(Context context, String url, String title, String from) {
        openUrl(context, url, title, from);
    }
}
