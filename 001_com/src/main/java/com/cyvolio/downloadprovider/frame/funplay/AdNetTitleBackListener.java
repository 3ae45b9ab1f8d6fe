package com.cyvolio.downloadprovider.frame.funplay;

import android.view.View;

/** The title bar's back button of the ad web page: steps back in the page, then closes it. */
final class AdNetTitleBackListener implements View.OnClickListener {
    private final ActivityAdNet activity;

    AdNetTitleBackListener(ActivityAdNet activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityAdNet.handleBack(activity);
    }
}
