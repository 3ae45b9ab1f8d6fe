package com.cyvolio.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A changed SIM changes the location code the events carry. */
final class SimStateReceiver extends BroadcastReceiver {
	private final ReceiverRegistry mRegistry;

	SimStateReceiver(ReceiverRegistry registry) {
		mRegistry = registry;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (mRegistry.worker != null) {
			mRegistry.worker.post(new Runnable() {
				@Override
				public void run() {
					EventConfig.setLcStrategy(context, 0);
				}
			});
		}
	}
}
