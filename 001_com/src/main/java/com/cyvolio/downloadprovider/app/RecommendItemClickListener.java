package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.widget.AdapterView;

/** A recommended app is chosen: opened when installed, else downloaded. */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    private final ResourceBoxMySitesView view;

    RecommendItemClickListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        view.openSite(position);
    }
}
