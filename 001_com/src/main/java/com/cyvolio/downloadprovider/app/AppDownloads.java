package com.cyvolio.downloadprovider.app;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.model.protocol.recognition.AppInfo;
import com.cyvolio.downloadprovider.service.DownloadService;

/** Makes a download task of the chosen app of NewNoSearchResultActivity (its download address). */
final class AppDownloads {
	private AppDownloads() {
	}

	static void download(NewNoSearchResultActivity activity, int index) {
		AppInfo app = (AppInfo) activity.appList.get(index);
		activity.selectedFlags.set(index, true);
		String url = !TextUtils.isEmpty(app.downloadUrl) ? app.downloadUrl : app.mDownloadUrl;
		DownloadService service = DownloadService.getInstance();
		if (service == null || TextUtils.isEmpty(url)) {
			activity.onTaskResult(false, -1);
			return;
		}
		service.setListener(activity.handler);
		String name = app.name != null ? app.name : app.mName;
		service.createDownloadTask(url, name == null ? null : name + ".apk");
	}
}
