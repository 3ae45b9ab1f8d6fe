package com.cyvolio.downloadprovider.search;

import android.os.Handler;
import android.os.Looper;

/** The hot sites screen's main-thread handler (nothing posts to it yet). */
class UrlsHandler extends Handler {
    UrlsHandler(HotDownloadUrlsActivity activity) {
        super(Looper.getMainLooper());
    }
}
