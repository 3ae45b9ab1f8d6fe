package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The search box's clear: the typed text goes. */
class ClearButtonClickListener implements View.OnClickListener {
    private final ResourceBoxMySitesView view;

    ClearButtonClickListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.searchEditText.setText("");
    }
}
