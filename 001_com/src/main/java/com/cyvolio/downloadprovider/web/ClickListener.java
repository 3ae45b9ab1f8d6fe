package com.cyvolio.downloadprovider.web;

import android.view.View;

import com.cyvolio.downloadprovider.util.HomeUrlHolder;

/** The browser's buttons: home, cancel and clear of the address bar, go/search, collect, back, forward. */
class ClickListener implements View.OnClickListener {
    private final ThunderBrowserActivity activity;

    ClickListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThunderBrowserActivity a = activity;
        if (v == a.homeButton) {
            a.loadUrl(HomeUrlHolder.homeUrl);
        } else if (v == a.cancelButton) {
            a.resetAddressBar();
        } else if (v == a.goIcon || v == a.searchIcon) {
            if (a.inSearchMode) {
                ThunderBrowserActivity.submitAddress(a);
            } else {
                ThunderBrowserActivity.enterSearchMode(a, a.webView.getDisplayUrl());
            }
        } else if (v == a.collectButton) {
            ThunderBrowserActivity.toggleCollect(a, a.webView.getDisplayUrl(), a.webView.webView.getTitle());
        } else if (v == a.backButton) {
            a.webView.navigateBack();
        } else if (v == a.forwardButton) {
            a.webView.navigateForward();
        } else {
            a.urlEditText.setText("");
        }
    }
}
