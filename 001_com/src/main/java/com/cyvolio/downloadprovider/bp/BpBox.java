package com.cyvolio.downloadprovider.bp;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A protocol request: a subclass builds a BpDataLoader, attaches it with setBpFuture and starts
 * it with runBox, which runs it on a worker thread and returns its runner id. The loader's
 * listener reports back (usually through mListener) and sets the status: 3 done, 4 failed.
 */
public class BpBox {
	public static final int STATUS_WAITING = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_SUCCESS = 3;
	public static final int STATUS_FAILED = 4;
	public static final int STATUS_CANCELLED = 5;

	private static final AtomicInteger sNextRunnerId = new AtomicInteger(1);
	private static final Map<Integer, BpBox> sBoxes = new ConcurrentHashMap<Integer, BpBox>();
	private static final Map<Integer, BpDataLoader> sRunning = new ConcurrentHashMap<Integer, BpDataLoader>();
	private static final ExecutorService sExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BpBox-" + mCount.getAndIncrement());
			t.setDaemon(true);
			return t;
		}
	});

	protected Handler mListener;
	protected Object mUserData;
	private BpDataLoader mFuture;
	private volatile int mRunnerId;
	private volatile int mState;

	public BpBox(Handler listener, Object userData) {
		mListener = listener;
		mUserData = userData;
	}

	public void setBpFuture(BpDataLoader future) {
		mFuture = future;
	}

	public int getRunnerId() {
		return mRunnerId;
	}

	public int getStatus() {
		return mState;
	}

	public void setStatus(int status) {
		mState = status;
	}

	/** True once the request has succeeded, failed or been cancelled. */
	public boolean isFinish() {
		return mState >= STATUS_SUCCESS;
	}

	/** Starts the box's current loader on a worker thread; -1 if no loader was attached. */
	public static int runBox(final BpBox box) {
		final BpDataLoader future = box.mFuture;
		if (future == null) {
			return -1;
		}
		final int runnerId = sNextRunnerId.getAndIncrement();
		box.mRunnerId = runnerId;
		box.setStatus(STATUS_WAITING);
		sRunning.put(runnerId, future);
		sBoxes.put(runnerId, box);
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					if (!future.isCancelled()) {
						box.setStatus(STATUS_RUNNING);
						future.run();
					}
				} finally {
					sRunning.remove(runnerId);
					sBoxes.remove(runnerId);
				}
			}
		});
		return runnerId;
	}

	/** Cancels a request started by runBox; its listener is not called. */
	public static boolean cancel(int runnerId) {
		BpDataLoader future = sRunning.remove(runnerId);
		BpBox box = sBoxes.remove(runnerId);
		if (future == null) {
			return false;
		}
		future.cancel();
		if (box != null) {
			box.setStatus(STATUS_CANCELLED);
		}
		return true;
	}

	public static void cancelAll() {
		for (Integer runnerId : sRunning.keySet()) {
			cancel(runnerId);
		}
	}
}
