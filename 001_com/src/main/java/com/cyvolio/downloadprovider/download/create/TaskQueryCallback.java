package com.cyvolio.downloadprovider.download.create;

import com.cyvolio.downloadprovider.service.downloads.task.DownloadTaskHelper;

/** Once the tasks are loaded, the request is shown for confirming. */
final class TaskQueryCallback implements DownloadTaskHelper.TaskLoadedListener {
    final OuterDownloadInteractionActivity activity;

    TaskQueryCallback(OuterDownloadInteractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskLoaded() {
        if (!activity.isFinishing()) {
            activity.showConfirmDialog();
        }
    }
}
