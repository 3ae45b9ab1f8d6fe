package com.cyvolio.downloadprovider.frame.funplay;

import android.view.View;

/** The title bar's back button of the ad page: closes the page. */
final class AdATitleBackListener implements View.OnClickListener {
    private final ActivityAdA activity;

    AdATitleBackListener(ActivityAdA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
