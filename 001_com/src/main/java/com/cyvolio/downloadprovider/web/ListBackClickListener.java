package com.cyvolio.downloadprovider.web;

import android.view.View;

/** The list page's back button: back in the page, else the screen closes. */
final class ListBackClickListener implements View.OnClickListener {
    private final ListPageBrowserActivity activity;

    ListBackClickListener(ListPageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
