package com.cyvolio.downloadprovider.reader.core;

import android.os.Handler;
import android.os.Looper;

/** Lays a chapter's pages out off the main thread and tells the callback on it. */
public class PageLoadRunnable implements Runnable {
    private final ReaderCore core;
    private final ReaderCore.Callback callback;

    public PageLoadRunnable(ReaderCore core, ReaderCore.Callback callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void run() {
        core.layoutPages();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPagesReady(core);
            }
        });
    }
}
