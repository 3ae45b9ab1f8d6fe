/*
 * Stand-in for the download box SDK's task page (the SDK can't be had).
 */
package com.cyvolio.xiazaibao.sdk;

import com.cyvolio.xiazaibao.sdk.entities.DownloadTaskInfo;

import java.util.List;

public class XZBDownloadTaskSet {
	private final List<DownloadTaskInfo> tasks;

	XZBDownloadTaskSet(List<DownloadTaskInfo> tasks) {
		this.tasks = tasks;
	}

	public List<DownloadTaskInfo> getTasks() {
		return tasks;
	}
}
