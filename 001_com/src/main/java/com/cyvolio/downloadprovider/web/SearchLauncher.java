package com.cyvolio.downloadprovider.web;

import android.content.Context;

/**
 * search.util.SearchLauncher under the name the search screens use, with the typed site address
 * that opens in the browser (http:// added when it has none).
 */
public class SearchLauncher extends com.cyvolio.downloadprovider.search.util.SearchLauncher {

    public static void openUrl(Context context, String url, boolean fromSearch, WebStartSource source) {
        if (url == null) {
            return;
        }
        String address = url.trim();
        if (!address.contains("://")) {
            address = "http://" + address;
        }
        WebLauncher.openUrl(context, address, BrowserFrom.unknow);
    }
}
