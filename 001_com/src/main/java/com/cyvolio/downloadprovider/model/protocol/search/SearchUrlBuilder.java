package com.cyvolio.downloadprovider.model.protocol.search;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.service.DownloadService;

/**
 * The home screens' search requests: send() asks for the hot keywords (the answer goes to the
 * handler as SearchItemBox's MSG_GET_HOT_KEY_SUCCESS/FAILURE), build() gives the result page of a
 * typed keyword.
 */
public class SearchUrlBuilder extends SearchRequest {

    public SearchUrlBuilder(Handler handler, Object userData) {
        super(handler, userData);
    }

    public int send() {
        return requestHotKeywords();
    }

    public static String build(Context context, Object peerIdHelper, String keyword) {
        return createSearchURL(context, DownloadService.getInstance(), keyword, 0);
    }
}
