package com.cyvolio.downloadprovider.frame.downloadentrance;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.service.DownloadService;

/** Updates the download entrance's count when a task's state or the unseen count changes. */
final class TaskMonitorHandler extends Handler {
    private final TaskMonitor monitor;

    TaskMonitorHandler(TaskMonitor monitor) {
        super(Looper.getMainLooper());
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DownloadService.MSG_TASK_STATE_CHANGED) {
            monitor.updateTaskNum(true);
        } else if (msg.what == DownloadService.MSG_UNSEEN_CHANGED) {
            monitor.updateTaskNum(false);
        }
    }
}
