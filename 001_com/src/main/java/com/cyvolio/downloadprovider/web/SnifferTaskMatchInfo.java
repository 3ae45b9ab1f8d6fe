package com.cyvolio.downloadprovider.web;

import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.url.DownData;

/**
 * A sniffed link or a download task reduced to the address it downloads, so that a link whose task
 * exists already is found in the controller's list of tasks (equal addresses are equal).
 */
class SnifferTaskMatchInfo {
	private final String url;

	SnifferTaskMatchInfo(SnifferListController controller, TaskInfo task) {
		this.url = task.mUrl;
	}

	SnifferTaskMatchInfo(SnifferListController controller, DownData data) {
		this.url = data.getDownloadUrl();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SnifferTaskMatchInfo && url != null && url.equals(((SnifferTaskMatchInfo) o).url);
	}

	@Override
	public int hashCode() {
		return url == null ? 0 : url.hashCode();
	}
}
