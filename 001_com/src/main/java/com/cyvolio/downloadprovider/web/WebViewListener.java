package com.cyvolio.downloadprovider.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.model.CollectItem;
import com.cyvolio.downloadprovider.model.CollectStore;

/**
 * The page's events in the browser: the progress bar and the address while it loads, the title
 * (the screen's title and the address bar's hint) and the browse history once it has one, and the
 * collect button's state once it is loaded.
 */
class WebViewListener extends com.cyvolio.downloadprovider.web.core.ThunderWebViewClient {
    private final ThunderBrowserActivity activity;

    WebViewListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.showUrlInBar(url);
        activity.updateNavButtons();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.updateNavButtons();
        activity.setGoEnabled(true);
        CollectItem item = url == null ? null : CollectStore.getInstance().findByUrl(url);
        activity.setCollectState(item != null);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
        activity.urlEditText.setHint(title);
        ThunderBrowserActivity.addBrowseHistory(activity, title, view.getUrl());
    }
}
