package com.cyvolio.downloadprovider.download;

import android.content.Context;

import com.cyvolio.downloadprovider.download.engine.report.EngineReportHelper;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.TaskCreateCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;

/** Makes a download task of a link outside a task-making screen, and answers its callback. */
public class TaskCreator {

    public static void createTask(Context context, String url, String fileName, long fileSize, String refUrl,
            TaskStatInfo statInfo, DownloadAdditionInfo additionInfo, TaskCreateCallback callback) {
        DownloadService service = DownloadService.start(context);
        int existing = service.getTaskId(url);
        if (existing != -1) {
            if (callback != null) {
                callback.onTaskCreateFailed(service.getTaskInfo(existing), ThunderTask.ERROR_TASK_EXISTS, 0);
            }
            return;
        }
        int id = service.getEngine().createTask(url, fileName, null, null, refUrl);
        TaskInfo task = service.getTaskInfo(id);
        if (task != null && additionInfo != null) {
            task.mRefUrl = additionInfo.refUrl;
        }
        if (statInfo != null) {
            EngineReportHelper.reportTaskCreateFrom(statInfo.from, task != null ? "success" : "fail");
        }
        if (callback != null) {
            if (task != null) {
                callback.onTaskCreated(task, 0, 0);
            } else {
                callback.onTaskCreateFailed(null, ThunderTask.ERROR_UNSUPPORTED_URL, 0);
            }
        }
    }
}
