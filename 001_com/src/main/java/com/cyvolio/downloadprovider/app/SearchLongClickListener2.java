package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A long press on the browser error page's address box opens the address input too. */
class SearchLongClickListener2 implements View.OnLongClickListener {
    private final BrowserErrorLayout layout;

    SearchLongClickListener2(BrowserErrorLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onLongClick(View v) {
        layout.openAddressInput(12);
        return true;
    }
}
