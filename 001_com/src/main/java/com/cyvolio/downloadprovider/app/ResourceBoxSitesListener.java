package com.cyvolio.downloadprovider.app;

import android.view.View;

/** While the sites view edits or searches, the title bar offers "clear all" (enabled when there is something to clear). */
class ResourceBoxSitesListener implements SiteVisibilityListener {
    private final ResourceBoxMySiteViewActivity activity;

    ResourceBoxSitesListener(ResourceBoxMySiteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditStarted() {
        activity.clearAllButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEditEnded() {
        activity.clearAllButton.setVisibility(View.GONE);
    }

    @Override
    public void onCountChanged(int count) {
        activity.clearAllButton.setEnabled(count > 0);
    }
}
