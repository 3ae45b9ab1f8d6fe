package com.cyvolio.lib.core.task;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The image loading pool of the site pages: threadCount workers, images kept under cachePath, results to the handler. */
public class ImageTaskManager {
	private final Handler mHandler;
	private final String mCachePath;
	private final ExecutorService mExecutor;

	public ImageTaskManager(Handler handler, int threadCount, String cachePath) {
		mHandler = handler;
		mCachePath = cachePath;
		mExecutor = Executors.newFixedThreadPool(Math.max(1, threadCount));
	}
}
