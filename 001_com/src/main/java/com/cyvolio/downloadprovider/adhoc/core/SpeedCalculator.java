package com.cyvolio.downloadprovider.adhoc.core;

/**
 * The speed of a transfer from the byte counts it reports: bytes per second since the first
 * count after a reset. addBytes and update take the count of bytes done so far.
 */
public class SpeedCalculator {
	private long startTime = -1;
	private long startBytes;
	private long lastTime;
	private long lastBytes;

	public void reset() {
		startTime = -1;
	}

	public void addBytes(long completedBytes) {
		long now = System.currentTimeMillis();
		if (startTime < 0) {
			startTime = now;
			startBytes = completedBytes;
		}
		lastTime = now;
		lastBytes = completedBytes;
	}

	public void update(long completedBytes) {
		addBytes(completedBytes);
	}

	public long getSpeed() {
		if (startTime < 0) {
			return 0;
		}
		long ms = Math.max(lastTime - startTime, 1);
		return (lastBytes - startBytes) * 1000 / ms;
	}
}
