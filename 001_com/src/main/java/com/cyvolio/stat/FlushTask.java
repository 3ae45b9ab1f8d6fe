package com.cyvolio.stat;

/** At start-up, sends what earlier runs left stored. */
final class FlushTask extends Thread {
	private final UploadScheduler mScheduler;

	FlushTask(UploadScheduler scheduler) {
		super("stat-flush");
		mScheduler = scheduler;
	}

	@Override
	public void run() {
		mScheduler.scheduleUpload(1);
	}
}
