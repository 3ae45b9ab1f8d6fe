package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.task.DownloadListActivity;

/** The app results' download-list button opens the download list. */
final class SearchResultDownloadListListener implements View.OnClickListener {
    final NewSearchResultActivity activity;

    SearchResultDownloadListListener(NewSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, DownloadListActivity.class));
    }
}
