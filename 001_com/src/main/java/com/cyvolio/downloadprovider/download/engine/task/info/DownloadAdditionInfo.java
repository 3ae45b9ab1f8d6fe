package com.cyvolio.downloadprovider.download.engine.task.info;

/**
 * Where a task was found: the page it came from and that page's site.
 */
public class DownloadAdditionInfo {
	public String refUrl;
	public String website;
}
