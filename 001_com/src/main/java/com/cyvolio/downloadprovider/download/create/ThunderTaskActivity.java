package com.cyvolio.downloadprovider.download.create;

import android.os.Bundle;
import android.os.Handler;

import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;
import com.cyvolio.downloadprovider.service.downloads.create.TaskCreateResult;
import com.cyvolio.downloadprovider.task.ThunderTask;

/**
 * A screen that makes download tasks (ThunderTask's create calls): createTaskDownload makes one and
 * answers onCreateTaskDownload; also the key under which a TaskParams travels in a Bundle.
 */
public class ThunderTaskActivity extends ThunderTask {
    static final String KEY_TASK_PARAMS = "task_params";

    public static void putTaskParams(Bundle bundle, TaskParams params) {
        if (bundle != null && params != null) {
            bundle.putBundle(KEY_TASK_PARAMS, params.getBundle());
        }
    }

    /** The TaskParams put into the bundle; null when there are none. */
    public static TaskParams getTaskParams(Bundle bundle) {
        Bundle params = bundle == null ? null : bundle.getBundle(KEY_TASK_PARAMS);
        return params == null ? null : new TaskParams(params);
    }

    private TaskCreateInfo creating;

    /** Makes the task of the link; the handler gets ThunderTask's created / failed message. */
    public void createTaskDownload(String url, String fileName, long fileSize, String refUrl, TaskCreateInfo createInfo,
            DownloadAdditionInfo additionInfo, Handler handler) {
        creating = createInfo == null ? new TaskCreateInfo(0, url, refUrl) : createInfo;
        create(url, fileName, refUrl, null, handler);
    }

    @Override
    protected void onCreateTask(boolean success, int taskId) {
        super.onCreateTask(success, taskId);
        if (creating != null) {
            creating = null;
            onCreateTaskDownload(success, new TaskCreateResult(success, taskId));
        }
    }

    /** After createTaskDownload. */
    protected void onCreateTaskDownload(boolean isSuccess, TaskCreateResult result) {
    }
}
