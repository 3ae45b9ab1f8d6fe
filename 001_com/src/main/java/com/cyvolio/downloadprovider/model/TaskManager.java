package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.service.DownloadService;

/** A screen's view of the download tasks: the handler hears the download service's task messages. */
public class TaskManager {

    public TaskManager(Context context, Handler handler) {
        DownloadService.start(context).registerHandler(handler);
    }
}
