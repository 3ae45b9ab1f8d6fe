package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** The error view's retry button: hides the error and requests the sites again. */
class RetryClickListener implements View.OnClickListener {
    private final AddWebSitesActivity addActivity;

    RetryClickListener(AddWebSitesActivity activity) {
        this.addActivity = activity;
    }

    @Override
    public void onClick(View v) {
        addActivity.findViewById(R.id.errorView).setVisibility(View.GONE);
        addActivity.findViewById(R.id.website_firstin_loading).setVisibility(View.VISIBLE);
        addActivity.loadSites();
    }
}
