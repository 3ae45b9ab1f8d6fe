package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The title bar's back: leaves an edit or search first, else goes back to the home screen. */
class ResourceBoxBackClickListener implements View.OnClickListener {
    private final ResourceBoxMySiteViewActivity activity;

    ResourceBoxBackClickListener(ResourceBoxMySiteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.sitesView.goBack()) {
            activity.backToHome();
        }
    }
}
