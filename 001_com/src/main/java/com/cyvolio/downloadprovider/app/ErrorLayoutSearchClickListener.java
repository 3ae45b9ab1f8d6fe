package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A tap on the browser error page's address box opens the address input (request 12). */
class ErrorLayoutSearchClickListener implements View.OnClickListener {
    private final BrowserErrorLayout layout;

    ErrorLayoutSearchClickListener(BrowserErrorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.openAddressInput(12);
    }
}
