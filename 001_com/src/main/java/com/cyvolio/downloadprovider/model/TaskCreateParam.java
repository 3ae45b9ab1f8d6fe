package com.cyvolio.downloadprovider.model;

/** Where a task is made from (from, as ThunderTask's from), of which link, and its referring page. */
public class TaskCreateParam {
	public final int from;
	public final String url;
	public final String refUrl;

	public TaskCreateParam(int from, String url, String refUrl) {
		this.from = from;
		this.url = url;
		this.refUrl = refUrl;
	}
}
