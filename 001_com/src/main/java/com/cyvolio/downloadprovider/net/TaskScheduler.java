package com.cyvolio.downloadprovider.net;

/** The request queue under the name some screens use; the same as RequestCanceller's. */
public class TaskScheduler extends RequestCanceller {
	private static TaskScheduler sInstance;

	public static synchronized TaskScheduler getInstance() {
		if (sInstance == null) {
			sInstance = new TaskScheduler();
		}
		return sInstance;
	}
}
