package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

import android.graphics.Bitmap;

import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.service.TaskInfo;

/**
 * The feed's download card: the newest download task, whether it was created since the card was
 * last shown (isNewTask), and whether the user closed the card (isHidden) or the task is gone
 * (isRemoved).
 */
public class ChoicenessDownloadTaskInfo extends ChoicenessItem {
    /** The task as the task lists show it. */
    public static class TaskWrapper {
        public final DownloadTaskInfo task;

        public TaskWrapper(DownloadTaskInfo task) {
            this.task = task;
        }

        public TaskInfo getTaskInfo() {
            return task;
        }
    }

    public final TaskWrapper taskWrapper;
    public boolean isNewTask;
    public boolean isHidden;
    public boolean isRemoved;
    /** A frame cut from the downloaded part of a video (none yet: the picture card says so). */
    public Bitmap coverBitmap;

    public ChoicenessDownloadTaskInfo(DownloadTaskInfo task) {
        this.taskWrapper = new TaskWrapper(task);
    }
}
