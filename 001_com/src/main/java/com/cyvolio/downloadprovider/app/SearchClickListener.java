package com.cyvolio.downloadprovider.app;

import android.view.View;

/** BrowserGridView's search field: the address input opens. */
class SearchClickListener implements View.OnClickListener {
    static final int REQUEST_ADDRESS = 1;

    private final BrowserGridView view;

    SearchClickListener(BrowserGridView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openAddressInput(REQUEST_ADDRESS);
    }
}
