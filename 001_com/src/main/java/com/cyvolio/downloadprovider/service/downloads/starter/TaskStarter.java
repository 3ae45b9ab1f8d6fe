package com.cyvolio.downloadprovider.service.downloads.starter;

import com.cyvolio.downloadprovider.util.BtUrlLoader;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;

/** Tells the server behind a counted download address that the download starts (off the caller's thread). */
public final class TaskStarter {
    private TaskStarter() {
    }

    public static void startTask(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        TaskExecutor.execute(new BtUrlLoader(url));
    }
}
