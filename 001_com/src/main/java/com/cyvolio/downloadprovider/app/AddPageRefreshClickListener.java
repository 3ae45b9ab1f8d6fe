package com.cyvolio.downloadprovider.app;

import android.view.View;

/** AddWebSiteAddPageActivity's error page: the sites are asked for again. */
class AddPageRefreshClickListener implements View.OnClickListener {
    private final AddWebSiteAddPageActivity activity;

    AddPageRefreshClickListener(AddWebSiteAddPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorView();
        activity.showLoading();
        activity.loadData();
    }
}
