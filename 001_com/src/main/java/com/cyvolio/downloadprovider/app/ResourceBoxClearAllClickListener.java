package com.cyvolio.downloadprovider.app;

import android.view.View;

/** "Clear all": the stored sites the search list shows are removed. */
class ResourceBoxClearAllClickListener implements View.OnClickListener {
    private final ResourceBoxMySiteViewActivity activity;

    ResourceBoxClearAllClickListener(ResourceBoxMySiteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sitesView.clearSites();
        activity.clearHistory();
    }
}
