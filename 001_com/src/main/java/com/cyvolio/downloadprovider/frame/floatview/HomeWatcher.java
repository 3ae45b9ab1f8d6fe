/*
 * Watches for the system-dialog close broadcast, which Android sends when home or recent apps is
 * pressed. A HomeReceiver built with this watcher handles it and reaches the listener. startWatch
 * registers it and stopWatch unregisters it. The calls must be paired, since unregistering a
 * receiver that is not registered throws.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeWatcher {

	static final String TAG = HomeWatcher.class.getSimpleName();

	private Context context;
	private IntentFilter filter;
	OnHomePressedListener listener;
	private HomeReceiver receiver;

	public HomeWatcher(Context context) {
		this.context = context;
		filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		receiver = new HomeReceiver(this);
	}


	public void setOnHomePressedListener(OnHomePressedListener listener) {
		this.listener = listener;
	}

	public void startWatch() {
		if (receiver != null) {
			context.registerReceiver(receiver, filter);
		}
	}

	public void stopWatch() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	public interface OnHomePressedListener {
		public void onHomePressed();

		public void onHomeLongPressed();
	}
}
