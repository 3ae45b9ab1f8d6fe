package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A tap on the search list's background ends the search. */
class CompleteListBgClickListener implements View.OnClickListener {
    private final ResourceBoxMySitesView view;

    CompleteListBgClickListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.exitSearchMode();
    }
}
