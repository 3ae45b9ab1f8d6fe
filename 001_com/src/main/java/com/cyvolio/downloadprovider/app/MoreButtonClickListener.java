package com.cyvolio.downloadprovider.app;

import android.view.View;

/** RecommendAppFirstActivity's "more" button: the whole list opens. */
final class MoreButtonClickListener implements View.OnClickListener {
    private final RecommendAppFirstActivity activity;

    MoreButtonClickListener(RecommendAppFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMoreBtnClick(v);
    }
}
