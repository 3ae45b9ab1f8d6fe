package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.service.DownloadService;

/**
 * Work that needs the download service; DownloadTaskManager.runWithService runs it once the
 * service is there. Returns whether it did its work.
 */
public interface TaskRunnable {
	boolean run(DownloadService downloadService);
}
