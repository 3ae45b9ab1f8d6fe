package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A long press on BrowserGridView's search field opens the address input too (no text menu). */
class SearchLongClickListener implements View.OnLongClickListener {
    private final BrowserGridView view;

    SearchLongClickListener(BrowserGridView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        view.openAddressInput(SearchClickListener.REQUEST_ADDRESS);
        return true;
    }
}
