package com.cyvolio.downloadprovider.service.downloads.account;

import com.cyvolio.downloadprovider.service.DownloadService;

/**
 * Hands the signed-in account and the upload limit to the download service. The account only
 * matters to the accelerator channels of the original servers, so it is kept, not used.
 */
public class DownloadAccountSync {
	private static final DownloadAccountSync sInstance = new DownloadAccountSync();
	private long mUserId;
	private String mSession;

	public static DownloadAccountSync getInstance() {
		return sInstance;
	}

	public synchronized void syncAccount(long userId, String session) {
		mUserId = userId;
		mSession = session;
	}

	/** The upload limit in KB/s, -1 for none. */
	public void update(int uploadLimit) {
		DownloadService service = DownloadService.getInstance();
		if (service != null) {
			service.setUploadSpeedLimit(uploadLimit);
		}
	}
}
