package com.cyvolio.downloadprovider.app;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.cyvolio.downloadprovider.model.ShareParams;

/** A file a page of ThunderWebView offers becomes a download task (referred by the page). */
class WebViewDownloadListener implements DownloadListener {
    private final ThunderWebView view;

    WebViewDownloadListener(ThunderWebView view) {
        this.view = view;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String page = view.getPageUrl();
        view.activity.startDownload(url, URLUtil.guessFileName(url, contentDisposition, mimetype), contentLength, page,
                new ShareParams(2, url, page), null);
    }
}
