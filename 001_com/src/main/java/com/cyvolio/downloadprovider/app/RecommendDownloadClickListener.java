package com.cyvolio.downloadprovider.app;

import android.view.View;

/** RecommendAppFirstActivity's download button: the app it shows (the first) is downloaded. */
final class RecommendDownloadClickListener implements View.OnClickListener {
    private final RecommendAppFirstActivity activity;

    RecommendDownloadClickListener(RecommendAppFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecommendAppFirstActivity.startItemDownload(activity, 0);
    }
}
