package com.cyvolio.downloadprovider.download.tasklist.manager;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

/** The download center's view of the task list: loads it and sums it up. */
public class TaskListManager {
    private static TaskInfo sSummary = new TaskInfo();

    /** Reads the service's task list into the summary. */
    public static void loadTasks() {
        TaskInfo summary = new TaskInfo();
        DownloadService service = DownloadService.getInstance();
        if (service != null) {
            summary.totalCount = service.getTaskCount();
        }
        sSummary = summary;
    }

    /** The summary of the last loadTasks (totalCount: the number of tasks). */
    public static TaskInfo getTaskInfo() {
        return sSummary;
    }
}
