package com.cyvolio.downloadprovider.web;

import android.webkit.WebView;

import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.web.core.ThunderWebViewCallback;

/** The list page's web view: its title shows when the opener gave none; its downloads become tasks. */
final class ListWebViewClient extends ThunderWebViewCallback {
    private final ListPageBrowserActivity activity;

    ListWebViewClient(ListPageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (activity.useDefaultTitle && title != null) {
            activity.titleBar.titleText.setText(title);
        }
    }

    @Override
    public void onDownloadTask(DownData downData, boolean openBackStage) {
        activity.createTask(downData, activity.handler);
    }
}
