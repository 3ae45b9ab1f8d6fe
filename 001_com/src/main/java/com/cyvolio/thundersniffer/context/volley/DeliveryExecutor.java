package com.cyvolio.thundersniffer.context.volley;

import java.util.concurrent.Executor;

/** Delivers volley's responses on the sniffer's worker pool instead of the main thread. */
class DeliveryExecutor implements Executor {
	private final RequestManager mManager;

	DeliveryExecutor(RequestManager manager) {
		mManager = manager;
	}

	@Override
	public void execute(Runnable command) {
		RequestManager.executorService().execute(command);
	}
}
