package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.task.DownloadListActivity;

/** The browser's task button opens the task list. */
class DownloadListClickListener implements View.OnClickListener {
    private final NewBtBrowserActivity activity;

    DownloadListClickListener(NewBtBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DownloadListActivity.class));
    }
}
