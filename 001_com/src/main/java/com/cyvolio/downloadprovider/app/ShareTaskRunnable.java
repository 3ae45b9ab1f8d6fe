package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.url.DownData;

/** After the browser's add animation, the link (withData) becomes a download task. */
class ShareTaskRunnable implements Runnable {
    private final BrowserWebView view;
    private final ShareParams params;
    private DownData data;

    ShareTaskRunnable(BrowserWebView view, ShareParams params) {
        this.view = view;
        this.params = params;
    }

    ShareTaskRunnable withData(DownData data) {
        this.data = data;
        return this;
    }

    @Override
    public void run() {
        if (data != null && !view.isClosed) {
            view.activity.startDownload(data.downloadUrl != null ? data.downloadUrl : data.url, data.fileName,
                    data.fileSize, data.refUrl, params, null);
        }
    }
}
