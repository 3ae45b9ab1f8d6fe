package com.cyvolio.downloadprovider.service.downloads.kernel;

import android.content.Context;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.service.DownloadService;

/**
 * The task commands of the task list on many tasks at once, over DownloadService.
 */
public class DownloadKernel {
	private static DownloadKernel sInstance;
	private static DownloadManager sDownloadManager;

	public static synchronized DownloadKernel getInstance() {
		if (sInstance == null) {
			sInstance = new DownloadKernel();
		}
		return sInstance;
	}

	public static synchronized DownloadManager getDownloadManager(Context context) {
		if (sDownloadManager == null) {
			sDownloadManager = new DownloadManager(context);
		}
		return sDownloadManager;
	}

	private static DownloadService service() {
		DownloadService service = DownloadService.getInstance();
		return service != null ? service : DownloadService.start(BrothersApplication.getInstance());
	}

	/** Starts (resumes) the tasks; returns how many started. */
	public int startTasks(boolean byUser, long... taskIds) {
		int count = 0;
		for (long id : taskIds) {
			if (service().resumeTask((int) id)) {
				count++;
			}
		}
		return count;
	}

	public int pauseTasks(long... taskIds) {
		int count = 0;
		for (long id : taskIds) {
			if (service().pauseTask((int) id)) {
				count++;
			}
		}
		return count;
	}

	/** Downloads the tasks again from the first byte; returns how many restarted. */
	public int restartTasks(boolean byUser, long... taskIds) {
		int count = 0;
		for (long id : taskIds) {
			if (service().getEngine().restartTask((int) id)) {
				count++;
			}
		}
		return count;
	}
}
