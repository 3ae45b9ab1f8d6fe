package com.cyvolio.downloadprovider.app;

import android.content.Context;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.util.List;

/** The downloaded files the nearby send screens offer: the download list's completed tasks. */
public final class FileScanner {
	private FileScanner() {
	}

	public static List<TaskInfo> getDownloadedFiles(Context context) {
		return getTaskList(DownloadService.getInstance());
	}

	/** The downloaded files (owner: the screen's local manager, unused), an empty list before the download service runs. */
	public static java.util.ArrayList<TaskInfo> scan(Object owner) {
		DownloadService service = DownloadService.getInstance();
		return service == null ? new java.util.ArrayList<TaskInfo>() : new java.util.ArrayList<TaskInfo>(getTaskList(service));
	}

	public static List<TaskInfo> getTaskList(DownloadService service) {
		return TaskInfoHelper.getFinishedTask(service);
	}
}
