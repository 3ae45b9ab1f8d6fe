package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

/** The error view's refresh button: asks for the first page again, with the loading view. */
class ErrorRetryListener implements View.OnClickListener {
    final LikeContentActivty activity;

    ErrorRetryListener(LikeContentActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorView.setVisibility(View.INVISIBLE);
        activity.loadingView.show();
        activity.refreshState = 0;
        activity.refresh(activity.userId);
    }
}
