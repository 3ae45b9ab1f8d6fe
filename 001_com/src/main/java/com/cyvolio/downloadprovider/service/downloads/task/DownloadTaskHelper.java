package com.cyvolio.downloadprovider.service.downloads.task;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

/**
 * Whether the download service has its tasks loaded (it loads them from its store when it starts),
 * and waits for that for the screens that need the task list.
 */
public class DownloadTaskHelper {

    /** Told on the main thread once the tasks are loaded. */
    public interface TaskLoadedListener {
        void onTaskLoaded();
    }

    private static final DownloadTaskHelper sInstance = new DownloadTaskHelper();

    public static DownloadTaskHelper getInstance() {
        return sInstance;
    }

    public boolean isTaskLoaded() {
        return DownloadService.getInstance() != null;
    }

    /** Starts the service when it is not running, then tells the listener. */
    public void addTaskLoadedListener(final TaskLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isTaskLoaded()) {
                    DownloadService.start(BrothersApplication.getInstance());
                }
                listener.onTaskLoaded();
            }
        });
    }

    /** A task can be made: the download service runs. */
    public boolean canCreateTask() {
        return DownloadTaskManager.isServiceReady();
    }

    /** The id of the task of this link, or -1. */
    public long getTaskIdByUrl(String url) {
        return DownloadTaskManager.getTaskIdByUrl(url);
    }

    public TaskInfo getTaskInfo(long taskId) {
        return DownloadTaskManager.getTaskInfo(taskId);
    }
}
