package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A tap on the browser error page's address box opens the address input (request 12). */
class SearchClickListener2 implements View.OnClickListener {
    private final BrowserErrorLayout layout;

    SearchClickListener2(BrowserErrorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.openAddressInput(12);
    }
}
