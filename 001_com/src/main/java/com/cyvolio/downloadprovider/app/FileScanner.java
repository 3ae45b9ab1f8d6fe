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

	public static List<TaskInfo> getTaskList(DownloadService service) {
		return TaskInfoHelper.getFinishedTask(service);
	}
}
