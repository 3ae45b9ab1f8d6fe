package com.cyvolio.stat;

import android.os.Looper;

/** The dispatcher's writer thread: makes its EventHandler, which stores the queued events. */
final class SendTask extends Thread {
	private final EventDispatcher mDispatcher;

	SendTask(EventDispatcher dispatcher) {
		super("stat-events");
		mDispatcher = dispatcher;
	}

	@Override
	public void run() {
		Looper.prepare();
		synchronized (mDispatcher.handlerLock) {
			mDispatcher.handler = new EventHandler(mDispatcher);
			if (!mDispatcher.pendingObjects.isEmpty()) {
				mDispatcher.handler.sendEmptyMessage(1);
			}
		}
		Looper.loop();
	}
}
