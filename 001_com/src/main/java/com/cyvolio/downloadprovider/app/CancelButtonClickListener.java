package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The search box's cancel: the search ends. */
class CancelButtonClickListener implements View.OnClickListener {
    private final ResourceBoxMySitesView view;

    CancelButtonClickListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.exitSearchMode();
    }
}
