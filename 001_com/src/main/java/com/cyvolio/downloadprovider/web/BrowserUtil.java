package com.cyvolio.downloadprovider.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.model.DownloadReportInfoExtra;
import com.cyvolio.downloadprovider.web.website.WebsiteManager;
import com.cyvolio.downloadprovider.web.website.model.WebsiteItem;

/**
 * Opens web pages in the app's browsers: ThunderBrowserActivity (the full browser, with its
 * address bar) and ListPageBrowserActivity (a page with a title).
 */
public class BrowserUtil {

    /** Where the browser was started from. */
    public enum StartFromType {
        unknow,
        collect,
        search,
        home,
        channel,
        push
    }

    static final String THUNDER_BROWSER = "com.cyvolio.downloadprovider.web.ThunderBrowserActivity";
    static final String LIST_PAGE_BROWSER = "com.cyvolio.downloadprovider.web.ListPageBrowserActivity";

    private static BrowserUtil sInstance;

    /** What a download from the browser reports of where it was opened (the sniffer's play report reads it). */
    private DownloadReportInfoExtra reportExtra;

    public static synchronized BrowserUtil getInstance() {
        if (sInstance == null) {
            sInstance = new BrowserUtil();
        }
        return sInstance;
    }

    public DownloadReportInfoExtra getReportExtra() {
        return reportExtra;
    }

    static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Each site opened in the browser goes into the visit history.
        String url = intent.getStringExtra(intent.hasExtra("key_url") ? "key_url" : "url");
        WebsiteManager.getInstance().addWebsite(url, intent.getStringExtra("key_title"), WebsiteItem.TYPE_VISITED);
        context.startActivity(intent);
    }

    static Intent thunderBrowser(Context context, int entryType, String url, StartFromType from) {
        Intent intent = new Intent();
        intent.setClassName(context, THUNDER_BROWSER);
        intent.putExtra("url", url);
        intent.putExtra("first_entry", entryType);
        intent.putExtra("intent_key_start_from", from == null ? StartFromType.unknow : from);
        return intent;
    }

    public String getFromString(StartFromType from) {
        return from == null ? StartFromType.unknow.name() : from.name();
    }

    /** Opens the url in the full browser; entryType tells the browser how it was entered. */
    public void startBrowser(Context context, int entryType, String url, boolean newTask, StartFromType from,
            boolean showKeyboard) {
        Intent intent = thunderBrowser(context, entryType, url, from);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("show_keyboard", showKeyboard);
        start(context, intent);
    }

    public void startThunderBrowserWithUrl(Context context, int entryType, String url, boolean newTask,
            StartFromType from) {
        startBrowser(context, entryType, url, newTask, from, false);
    }

    public void startThunderBrowserWithUrl(Context context, int entryType, String url, boolean newTask,
            StartFromType from, boolean showKeyboard) {
        startBrowser(context, entryType, url, newTask, from, showKeyboard);
    }

    /** Opens the page under the title. */
    public void startDetailPageBrowserActivity(Context context, String url, String title) {
        startDetailPageBrowserActivity(context, url, title, 0, null);
    }

    public void startDetailPageBrowserActivity(Context context, String url, String title, int from, Bundle extras) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, LIST_PAGE_BROWSER);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        intent.putExtra("key_from", from);
        start(context, intent);
    }

    public static void openUrl(Context context, String url, String title) {
        getInstance().startDetailPageBrowserActivity(context, url, title);
    }

    public static void openUrlFrom(Context context, String url, BrowserFrom from) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = thunderBrowser(context, 0, url, StartFromType.unknow);
        intent.putExtra("browser_from", (from == null ? BrowserFrom.unknow : from).name());
        start(context, intent);
    }
}
