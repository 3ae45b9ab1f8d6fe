/*
 * Stand-in for the download box SDK's task (the SDK can't be had): a task the box holds.
 */
package com.cyvolio.xiazaibao.sdk.entities;

public class DownloadTaskInfo {
	public long taskId;
	public String name;
	public String url;
	/** The remote download states: 0 downloading, 10 paused, 11 done, 12 failed. */
	public int state;
	/** In hundredths of a percent. */
	public int progress;
	public long size;
	public long createTime;

	public long getCreateTime() {
		return createTime;
	}
}
