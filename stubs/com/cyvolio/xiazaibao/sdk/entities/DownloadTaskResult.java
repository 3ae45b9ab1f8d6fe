/*
 * Stand-in for the download box SDK's per-task result (the SDK can't be had): 0 done.
 */
package com.cyvolio.xiazaibao.sdk.entities;

public class DownloadTaskResult {
	public final long taskId;
	public final int result;

	public DownloadTaskResult(long taskId, int result) {
		this.taskId = taskId;
		this.result = result;
	}
}
