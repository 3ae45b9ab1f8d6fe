package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads the pages the tasks were downloaded from (each once, in task order) for AddWebSiteDownloadHistoryActivity. */
class HistoryLoadThread extends Thread {
    private final AddWebSiteDownloadHistoryActivity activity;

    HistoryLoadThread(AddWebSiteDownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<String> pages = new ArrayList<String>();
        for (TaskInfo task : DownloadService.start(activity).getTaskList()) {
            if (task.mRefUrl != null && task.mRefUrl.length() > 0 && !pages.contains(task.mRefUrl)) {
                pages.add(task.mRefUrl);
            }
        }
        activity.handler.obtainMessage(HistoryHandler.MSG_LOADED, pages).sendToTarget();
    }
}
