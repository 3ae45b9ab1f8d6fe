package com.cyvolio.downloadprovider.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The download speed as StatisticManager samples it: the speed now, how many tasks are running, and
 * the last samples (bytes a second, oldest first) that the speed chart draws.
 */
public class DownloadSpeedInfo {
	/** How many samples the chart keeps. */
	public static final int MAX_POINTS = 60;

	private final List<Long> speedPoints = new ArrayList<Long>();
	private long currentSpeed;
	private int loadingCount;

	void addSample(long speed, int runningTasks) {
		currentSpeed = speed;
		loadingCount = runningTasks;
		speedPoints.add(speed);
		while (speedPoints.size() > MAX_POINTS) {
			speedPoints.remove(0);
		}
	}

	public long getCurrentSpeed() {
		return currentSpeed;
	}

	public int getLoadingCount() {
		return loadingCount;
	}

	public List<Long> getSpeedPoints() {
		return new ArrayList<Long>(speedPoints);
	}

	/** Forgets the samples; the chart starts flat. */
	public void reset() {
		speedPoints.clear();
		currentSpeed = 0;
		loadingCount = 0;
	}
}
