package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A long press on the browser error page's address box opens the address input too. */
class ErrorLayoutSearchLongClickListener implements View.OnLongClickListener {
    private final BrowserErrorLayout layout;

    ErrorLayoutSearchLongClickListener(BrowserErrorLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onLongClick(View v) {
        layout.openAddressInput(12);
        return true;
    }
}
