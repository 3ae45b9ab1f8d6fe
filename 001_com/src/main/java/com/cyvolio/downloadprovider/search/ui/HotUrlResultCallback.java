package com.cyvolio.downloadprovider.search.ui;

import com.cyvolio.downloadprovider.model.HotUrl;
import com.cyvolio.downloadprovider.search.util.ResultCallback;

import java.util.List;

/** The sites kept on the phone are shown on the view's thread. */
class HotUrlResultCallback implements ResultCallback {
    private final HotDownloadUrlView view;

    HotUrlResultCallback(HotDownloadUrlView view) {
        this.view = view;
    }

    @Override
    public void onResult(final List<HotUrl> urls) {
        view.handler.post(new Runnable() {
            @Override
            public void run() {
                view.showUrlList(urls);
            }
        });
    }
}
