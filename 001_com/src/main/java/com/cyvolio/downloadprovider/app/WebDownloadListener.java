package com.cyvolio.downloadprovider.app;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.cyvolio.downloadprovider.model.ShareParams;

/** A file the page offers becomes a download task (referred by the page). */
class WebDownloadListener implements DownloadListener {
    private final BrowserWebView view;

    WebDownloadListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String page = view.getUrl();
        view.activity.startDownload(url, URLUtil.guessFileName(url, contentDisposition, mimetype), contentLength, page,
                new ShareParams(2, url, page), null);
    }
}
