package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.service.DownloadService;

/** The download service is ready: an activity group holds it from now on. */
final class GroupServiceCallback implements DownloadService.DownloadServiceCallback {
	final BaseActivityGroup group;

	GroupServiceCallback(BaseActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onServiceReady(DownloadService service) {
		group.downloadService = service;
		group.taskManager = service;
		group.onTaskManagerReady();
	}
}
