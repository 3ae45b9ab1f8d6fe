package com.cyvolio.downloadprovider.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the screens' requests (each a Runnable that runs its HttpRequest) on worker threads and
 * cancels them by the id it gave them. A cancelled request that has not started never runs.
 */
public class RequestCanceller {
	private static RequestCanceller sInstance;

	private final AtomicInteger mNextId = new AtomicInteger(1);
	private final Map<Integer, Future<?>> mRunning = new ConcurrentHashMap<Integer, Future<?>>();
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "RequestCanceller");
			t.setDaemon(true);
			return t;
		}
	});

	protected RequestCanceller() {
	}

	public static synchronized RequestCanceller getInstance() {
		if (sInstance == null) {
			sInstance = new RequestCanceller();
		}
		return sInstance;
	}

	/** Starts the request; returns its id. */
	public int addRequest(final Runnable request) {
		final int id = mNextId.getAndIncrement();
		mRunning.put(id, mExecutor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					request.run();
				} finally {
					mRunning.remove(id);
				}
			}
		}));
		return id;
	}

	public int execute(Runnable request) {
		return addRequest(request);
	}

	public int submit(Runnable request) {
		return addRequest(request);
	}

	public boolean cancel(int requestId) {
		Future<?> f = mRunning.remove(requestId);
		return f != null && f.cancel(true);
	}

	public boolean cancelRequest(int requestId) {
		return cancel(requestId);
	}
}
