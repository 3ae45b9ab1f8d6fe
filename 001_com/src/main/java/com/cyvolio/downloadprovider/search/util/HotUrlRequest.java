package com.cyvolio.downloadprovider.search.util;

import android.os.Handler;

/** Asks the hot sites server for its list; the answer reaches the handler as message 1 (obj the JSON, null on failure). */
public class HotUrlRequest extends SearchHotDownloadUrlClient {
    public HotUrlRequest(Handler handler) {
        super(handler, null);
    }

    public void request(String url) {
        query(url);
    }
}
