package com.cyvolio.downloadprovider.download.engine.task.info;

/**
 * A sum over tasks: their speed, the part of it from accelerators, and their sizes.
 */
public class TaskSpeedSummary {
	public long speed;
	public long accelSpeed;
	public long totalSpeed;
	public long downloadedSize;
	public long totalSize;
}
