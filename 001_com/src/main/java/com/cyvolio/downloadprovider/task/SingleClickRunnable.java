package com.cyvolio.downloadprovider.task;

/**
 * Runs the single click of an OnDoubleClickListener once no second click came in time.
 */
final class SingleClickRunnable implements Runnable {
	private final OnDoubleClickListener listener;

	SingleClickRunnable(OnDoubleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// A second click in between reported the double click and armed the listener again.
		if (!listener.firstClickPending) {
			listener.firstClickPending = true;
			listener.singleClick();
		}
	}
}
