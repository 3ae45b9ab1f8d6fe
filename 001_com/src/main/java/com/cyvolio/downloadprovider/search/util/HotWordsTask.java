package com.cyvolio.downloadprovider.search.util;

import android.os.Handler;

import com.cyvolio.downloadprovider.net.http.HttpRequest;

/** The hot words request of a search tab; its answer goes to the tab's handler (MSG_LOADED with the words, or MSG_FAILED). */
public class HotWordsTask implements Runnable {
    public static final int MSG_LOADED = 2;
    public static final int MSG_FAILED = 3;

    final Handler handler;
    public HttpRequest request;

    public HotWordsTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        request.run();
    }
}
