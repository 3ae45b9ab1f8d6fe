package com.cyvolio.downloadprovider.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.businessutil.DownloadConfig;
import com.cyvolio.downloadprovider.download.create.StorageTipActivity;
import com.cyvolio.downloadprovider.download.create.TaskParams;
import com.cyvolio.downloadprovider.download.create.ThunderTaskActivity;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.task.create.CreateUrlTask;

/**
 * Opens the download screens: the download center (the main screen's download tab, on a task when
 * one is given), the create-task screen of a link, or makes the task at once. A new task first
 * shows StorageTipActivity when the download storage is short (below LOW_STORAGE_BYTES, as the task
 * list's storage tip).
 */
public class DownloadLauncher {
    static final long LOW_STORAGE_BYTES = 100L * 1024 * 1024;

    public static void start(Context context, String from) {
        startDownloadCenter(context, -1L, from, null);
    }

    public static void startDownloadCenter(Context context, long taskId, String from, Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        if (taskId > 0) {
            bundle.putInt("TaskId", (int) taskId); // DownloadListFragment.EXTRA_KEY_TASKID
        }
        bundle.putString("from", from);
        MainTabActivity.startToTab(context, MainTabActivity.TAB_DOWNLOAD, bundle);
    }

    /** Opens the create-task screen on the link of the TaskParams in taskBundle. */
    public static void startTask(Context context, long taskId, String referUrl, Bundle taskBundle, Bundle extras) {
        TaskParams params = ThunderTaskActivity.getTaskParams(taskBundle);
        if (params == null || TextUtils.isEmpty(params.getUrl())) {
            startDownloadCenter(context, taskId, referUrl, extras);
            return;
        }
        checkStorage(context);
        Intent intent = new Intent(context, CreateUrlTask.class);
        intent.putExtra(Intent.EXTRA_TEXT, params.getUrl());
        intent.putExtra("origin", params.getOrigin());
        intent.putExtra("refer_url", referUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Makes the task of the TaskParams in taskBundle and opens the download center on it. */
    public static int startTaskDirect(Context context, long taskId, String referUrl, Bundle taskBundle) {
        TaskParams params = ThunderTaskActivity.getTaskParams(taskBundle);
        if (params == null || TextUtils.isEmpty(params.getUrl())) {
            startDownloadCenter(context, taskId, referUrl, null);
            return -1;
        }
        checkStorage(context);
        int newTaskId = DownloadService.start(context).createDownloadTask(params.getUrl(), null);
        Bundle extras = new Bundle();
        extras.putString("url", params.getUrl());
        extras.putString("origins", params.getOrigin());
        startDownloadCenter(context, newTaskId, referUrl, extras);
        return newTaskId;
    }

    /** Shows the storage tip when the download storage has less room than a new task wants. */
    static boolean checkStorage(Context context) {
        if (DownloadConfig.getStorageAvailableSize(context) >= LOW_STORAGE_BYTES) {
            return false;
        }
        Intent intent = new Intent(context, StorageTipActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
