package com.cyvolio.downloadprovider.service;

/**
 * Told when DownloadService.start() has made the service.
 */
public interface DownloadServiceCallback {
	void onDownloadServiceReady(DownloadService service);
}
