package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The app results' back button leaves the screen. */
final class SearchResultBackListener implements View.OnClickListener {
    final NewSearchResultActivity activity;

    SearchResultBackListener(NewSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitPage();
    }
}
