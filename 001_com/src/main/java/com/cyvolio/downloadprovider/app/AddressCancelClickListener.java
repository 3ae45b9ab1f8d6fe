package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The address box's clear button empties it. */
class AddressCancelClickListener implements View.OnClickListener {
    private final BrowserWebView view;

    AddressCancelClickListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.searchEditText.setText("");
    }
}
