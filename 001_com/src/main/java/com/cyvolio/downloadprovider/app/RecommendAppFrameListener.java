package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The frame around RecommendAppActivity's list: a tap closes the screen. */
final class RecommendAppFrameListener implements View.OnClickListener {
    private final RecommendAppActivity activity;

    RecommendAppFrameListener(RecommendAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
