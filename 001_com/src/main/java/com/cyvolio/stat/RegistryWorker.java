package com.cyvolio.stat;

import android.os.Handler;
import android.os.HandlerThread;

/** The thread the SIM and Wi-Fi receivers hand their work to. */
final class RegistryWorker extends HandlerThread {
	private final ReceiverRegistry mRegistry;
	private Handler mHandler;

	RegistryWorker(ReceiverRegistry registry, byte unused) {
		super("stat-registry");
		mRegistry = registry;
	}

	synchronized void post(Runnable job) {
		if (mHandler == null && getLooper() != null) {
			mHandler = new Handler(getLooper());
		}
		if (mHandler != null) {
			mHandler.post(job);
		}
	}
}
