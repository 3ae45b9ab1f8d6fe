package com.cyvolio.downloadprovider.app;

import android.view.View;

/** With no app matching the picture, the help button tells how to take a better picture. */
final class SearchResultHelpListener implements View.OnClickListener {
    final NewSearchResultActivity activity;

    SearchResultHelpListener(NewSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppCaptureHelpActivity.start(activity, true);
    }
}
