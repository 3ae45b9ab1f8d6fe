package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.view.View;

/** The title bar's back button: closes the screen (AddWebSitesActivity, CameraActivity). */
class TitleBackClickListener implements View.OnClickListener {
    private final Activity activity;

    TitleBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
