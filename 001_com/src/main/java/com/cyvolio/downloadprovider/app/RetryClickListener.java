package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** The error view's retry button: hides the error and asks for the data again. */
class RetryClickListener implements View.OnClickListener {
    private final AddWebSitesActivity addActivity;
    private final BaseActivity screen;
    private ThunderWebView webView;

    RetryClickListener(AddWebSitesActivity activity) {
        this.addActivity = activity;
        this.screen = null;
    }

    /** Another screen's retry: it shows its data again (refreshData). */
    RetryClickListener(BaseActivity activity) {
        this.addActivity = null;
        this.screen = activity;
    }

    /** ThunderWebView's retry: its page loads again. */
    RetryClickListener(ThunderWebView webView) {
        this.addActivity = null;
        this.screen = null;
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (webView != null) {
            webView.refresh();
            return;
        }
        if (screen != null) {
            screen.refreshData();
            return;
        }
        addActivity.findViewById(R.id.errorView).setVisibility(View.GONE);
        addActivity.findViewById(R.id.website_firstin_loading).setVisibility(View.VISIBLE);
        addActivity.loadSites();
    }
}
