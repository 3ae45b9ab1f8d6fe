package com.cyvolio.downloadprovider.frame.thunder;

import android.view.View;

/** The guide's button closes the movie screen's guide. */
class GuideButtonClickListener implements View.OnClickListener {
    private final MovieActivity activity;

    GuideButtonClickListener(MovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
